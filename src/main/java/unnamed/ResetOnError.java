/*
 * Resets a MipmapState. It is attached with doOnTerminate on the direct-download path, so it runs
 * after completion as well as after an error.
 */
package unnamed;

import rx.functions.Action0;

final class ResetOnError implements Action0 {
  private final MipmapState state;

  private ResetOnError(MipmapState state) {
    this.state = state;
  }

  public static Action0 create(MipmapState state) {
    return new ResetOnError(state);
  }

  @Override
  public void call() {
    state.reset();
  }
}
