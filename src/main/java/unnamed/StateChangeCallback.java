/*
 * Single callback that hands over the Animation2 whose state has changed.
 */
package unnamed;

public interface StateChangeCallback {

  void onStateChanged(Animation2 changed);
}
