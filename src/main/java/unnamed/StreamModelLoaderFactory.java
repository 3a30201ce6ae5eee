package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * Builds a stateless loader per call, so teardown has nothing to release.
 */
public class StreamModelLoaderFactory implements ModelLoaderFactory<StreamModel, InputStream> {
  @Override
  public ModelLoader<StreamModel, InputStream> build(Context context, Options options) {
    return new StreamModelLoader();
  }

  @Override
  public void teardown() {
  }
}
