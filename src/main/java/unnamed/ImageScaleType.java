package unnamed;

/**
 * ImageRequest treats any value other than FIT_CENTER as center crop.
 */
public enum ImageScaleType {
  /** Scales the image so that it will completely fit within the given bounds. */
  FIT_CENTER,
  /**
   * Scales the image so that it fills the requested bounds and crops the extra.
   */
  CENTER_CROP,
}
