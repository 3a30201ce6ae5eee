package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable behind loadAsync. ensureGenerated runs at subscription time, and its exception becomes
 * the error signal.
 */
final class MipmapLoader implements Callable {
  private final BlobMipmap mipmap;
  private final MediaVariant type;

  private MipmapLoader(BlobMipmap mipmap, MediaVariant type) {
    this.mipmap = mipmap;
    this.type = type;
  }

  public static Callable create(BlobMipmap mipmap, MediaVariant type) {
    return new MipmapLoader(mipmap, type);
  }

  @Override
  public Object call() throws Exception {
    return mipmap.ensureGenerated(type);
  }
}
