package unnamed;

import rx.functions.Func1;

/**
 * Maps a finished local generation to progress 1, the completed value.
 */
final class FloatOneMapper implements Func1 {
  private static final FloatOneMapper INSTANCE = new FloatOneMapper();

  private FloatOneMapper() {}

  public static Func1 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg) {
    return 1f;
  }
}
