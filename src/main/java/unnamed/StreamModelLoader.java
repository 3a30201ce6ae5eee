/*
 * Glide model loader that makes a StreamDataFetcher for each StreamModel; width and height are
 * unused because the stream is already open.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

public class StreamModelLoader implements com.bumptech.glide.load.model.stream.StreamModelLoader<StreamModel> {
  StreamModelLoader() {
  }

  @Override
  public DataFetcher<InputStream> getResourceFetcher(StreamModel model,
      int width, int height) {
    return new StreamDataFetcher(model);
  }
}
