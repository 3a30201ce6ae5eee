/*
 * Resets a MipmapState. BlobMipmap.download attaches it with doOnTerminate, so it runs after
 * completion or after an error.
 */
package unnamed;

import rx.functions.Action0;

final class ResetOnComplete implements Action0 {
  private final MipmapState state;

  private ResetOnComplete(MipmapState state) {
    this.state = state;
  }

  public static Action0 create(MipmapState state) {
    return new ResetOnComplete(state);
  }

  @Override
  public void call() {
    state.reset();
  }
}
