package unnamed;

import com.getkeepsafe.manifests.converters.Converter;

import java.io.InputStream;

/**
 * Adapter for readWithRetry that decodes the opened stream into the raw list of record maps.
 */
final class RecordsDataReader implements Function {
  private final Converter converter;

  private RecordsDataReader(Converter converter) {
    this.converter = converter;
  }

  public static Function create(Converter converter) {
    return new RecordsDataReader(converter);
  }

  @Override
  public Object call(Object arg) {
    return converter.toRecordsData((InputStream) arg);
  }
}
