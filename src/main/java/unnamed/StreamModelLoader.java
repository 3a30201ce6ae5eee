package unnamed;

import java.io.InputStream;

/**
 * Ignores width and height and wraps the given model for each load.
 */
public class StreamModelLoader implements BaseModelLoader<StreamModel> {
  StreamModelLoader() {
  }

  @Override
  public LoadData<InputStream> buildLoadData(StreamModel model,
      int width, int height) {
    return new StreamDataFetcher(model);
  }
}
