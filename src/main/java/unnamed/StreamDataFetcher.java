/*
 * Glide fetcher that returns the already-open stream held by a StreamModel instead of opening one.
 * It closes that stream on cleanup or cancel.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;

class StreamDataFetcher implements DataFetcher {
  private final StreamModel model;

  public StreamDataFetcher(StreamModel model) {
    this.model = Preconditions.checkNotNull(model);
  }

  @Override
  public Object loadData(Priority priority) throws Exception {
    return openStream(priority);
  }

  public InputStream openStream(Priority priority) throws Exception {
    return model.stream;
  }

  @Override
  public void cleanup() {
    IoUtils.closeQuietly(model.stream);
  }

  @Override
  public void cancel() {
    cleanup();
  }

  @Override
  public String getId() {
    // In ImageRequest this id is the file path, which Glide uses as the key for this data.
    return model.id;
  }
}
