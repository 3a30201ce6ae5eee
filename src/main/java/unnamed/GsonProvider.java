package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The app's shared Gson, and JSON reads and writes over streams in UTF-8.
 */
public final class GsonProvider {
  private static final Gson GSON = new Gson();

  private GsonProvider() {
  }

  public static Gson get() {
    return GSON;
  }

  /** Parses one JSON value of the given type from the stream; the stream stays open. */
  public static <T> T read(InputStream in, Class<T> type) {
    Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
    return GSON.fromJson(reader, type);
  }

  /** Writes the value as JSON and flushes; the stream stays open. */
  public static void write(Object value, OutputStream out) throws IOException {
    Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
    GSON.toJson(value, writer);
    writer.flush();
  }
}
