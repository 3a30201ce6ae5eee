/*
 * Factory that builds a StreamModelLoader for StreamModel-to-InputStream loads. It holds no state,
 * so teardown has nothing to release.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class StreamModelLoaderFactory implements ModelLoaderFactory<StreamModel, InputStream> {
  @Override
  public ModelLoader<StreamModel, InputStream> build(Context context, GenericLoaderFactory options) {
    return new StreamModelLoader();
  }

  @Override
  public void teardown() {
  }
}
