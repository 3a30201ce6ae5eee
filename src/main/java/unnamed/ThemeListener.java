/*
 * Callback interface that receives the ColorTheme a user picked.
 */
package unnamed;

public interface ThemeListener {
    void onThemeSelected(ColorTheme colorTheme);
}
