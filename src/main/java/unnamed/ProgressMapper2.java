package unnamed;

/**
 * Maps a saved blob to progress 1, the completed value.
 */
final class ProgressMapper2 implements Function {
  private static final ProgressMapper2 INSTANCE = new ProgressMapper2();

  private ProgressMapper2() {}

  public static Function get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg) {
    return 1f;
  }
}
