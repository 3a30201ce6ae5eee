/*
 * Callbacks from a color theme picker, covering single and multiple picks, a toggle and a reset.
 */
package unnamed;

/**
 * Picks ColorTheme values singly or as an array, plus a toggle and clear.
 */
public interface SelectionListener {
  void onItemsPicked(ColorTheme[] colorThemes);

  void onItemPicked(ColorTheme colorTheme);

  void onToggled(boolean checked);

  void onClear();
}
