package unnamed;

/**
 * Maps a finished local generation to progress 1, the completed value.
 */
final class FloatOneMapper implements Function {
  private static final FloatOneMapper INSTANCE = new FloatOneMapper();

  private FloatOneMapper() {}

  public static Function get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg) {
    return 1f;
  }
}
