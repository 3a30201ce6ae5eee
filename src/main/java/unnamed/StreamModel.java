/*
 * Pairs a required id, used as Glide's key, with the open stream to decode.
 */
package unnamed;

import java.io.InputStream;

public class StreamModel {
  public final String id;
  public final InputStream stream;

  public StreamModel(String id, InputStream stream) {
    this.id = Preconditions.checkNotNull(id);
    this.stream = Preconditions.checkNotNull(stream);
  }
}
