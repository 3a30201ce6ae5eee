/*
 * Single-method callback told when a boolean flag turns on or off; other listeners extend it.
 */
package unnamed;

public interface FlagListener {

  void onFlagChanged(boolean enabled);
}
