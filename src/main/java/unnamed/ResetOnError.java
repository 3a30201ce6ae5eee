package unnamed;

/**
 * Same reset as ResetOnComplete, used on the network download path.
 */
final class ResetOnError implements Action {
  private final MipmapState state;

  private ResetOnError(MipmapState state) {
    this.state = state;
  }

  public static Action create(MipmapState state) {
    return new ResetOnError(state);
  }

  @Override
  public void call() {
    state.reset();
  }
}
