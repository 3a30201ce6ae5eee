/*
 * Receives an Animation2 on show, hide, press and release events.
 */
package unnamed;

public interface ViewStateCallback {

  void onShow(Animation2 element);

  void onHide(Animation2 state);

  void onPress(Animation2 state);

  void onRelease(Animation2 state);
}
