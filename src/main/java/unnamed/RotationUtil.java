/*
 * toDegrees and rotationFor map codes to angles, and fromDegrees maps any angle back to a code.
 * normalizeRotation folds angles into 0..359 for all of them.
 */
package unnamed;

/**
 * A media item's rotation is kept as an EXIF orientation code (1 = upright,
 * 6 = 90, 3 = 180, 8 = 270 degrees clockwise; 0 = never set). These convert between codes and
 * degrees.
 */
public final class RotationUtil {

  private RotationUtil() {
  }

  /** Degrees for a code; 0 when the code is unset or unknown. */
  public static int toDegrees(int code) {
    int degrees = getDegrees(code);
    // Only the default case yields -1, so codes such as 2 or 99 become 0 here.
    return degrees == -1 ? 0 : degrees;
  }

  /** Degrees for a code, or -1 when the code is not an orientation. */
  public static int getDegrees(int code) {
    switch (code) {
      case 0:
      case 1:
        return 0;
      case 6:
        return 90;
      case 3:
        return 180;
      case 8:
        return 270;
      default:
        return -1;
    }
  }

  /** The code for an angle, which is first brought into 0..359 and to a quarter turn. */
  public static int fromDegrees(int degrees) {
    // The angle is rounded down to a quarter turn: 135 becomes 90, giving 6; -90 becomes 270,
    // giving 8; 45 becomes 0, giving 1.
    switch (normalizeRotation(degrees) / 90 * 90) {
      case 90:
        return 6;
      case 180:
        return 3;
      case 270:
        return 8;
      default:
        return 1;
    }
  }

  /** The angle to draw an item with the given code at. */
  public static float rotationFor(int code) {
    return toDegrees(code);
  }

  /** Any angle brought into 0..359. */
  public static int normalizeRotation(int degrees) {
    // Adding 360 before the second modulo handles Java's negative remainders: -90 % 360 is -90,
    // and (-90 + 360) % 360 is 270. Likewise 450 gives 90.
    return ((degrees % 360) + 360) % 360;
  }

  /** A page's rotation in degrees as an image request takes it. */
  public static int toImageRotation(int degrees) {
    return normalizeRotation(degrees);
  }
}
