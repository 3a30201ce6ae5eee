/*
 * Holds three fixed KeyFrame values built from fractional coordinates between 0 and 1. The second
 * and third frames share their opening pairs with the first and change only in later points.
 */
package unnamed;

public class GradientShapes {
  public static final KeyFrame[] SHAPES = new KeyFrame[]{
      new KeyFrame(0.285375f, 0.535375f, 0.32075f, 0.5f,
          0.32075f, 0.5f,
          0.32075f, 0.5f,
          0.285375f, 0.535375f,
          0.285375f, 0.535375f),
      new KeyFrame(0.285375f, 0.535375f, 0.32075f, 0.5f,
          0.425f, 0.60425f,
          0.425f, 0.60425f,
          0.425f, 0.675f,
          0.425f, 0.675f),
      new KeyFrame(0.285375f, 0.535375f, 0.32075f, 0.5f,
          0.425f, 0.60425f,
          0.689625f, 0.339625f,
          0.725f, 0.375f,
          0.425f, 0.675f)
  };
}
