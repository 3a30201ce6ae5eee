package unnamed;

/**
 * Enumerates three media variants: thumbnail, preview and original.
 */
public enum MediaVariant {
   THUMBNAIL,
   PREVIEW,
   ORIGINAL;

   private MediaVariant() {
   }
}
