/*
 * Func1 given to AtomicFileUtils.readWithRetry: it decodes an InputStream into record data with
 * the converter, and PackedDiskIO.readRecords casts the result to a list of maps.
 */
package unnamed;

import com.getkeepsafe.manifests.converters.Converter;

import java.io.InputStream;
import rx.functions.Func1;

final class RecordsDataReader implements Func1 {
  private final Converter converter;

  private RecordsDataReader(Converter converter) {
    this.converter = converter;
  }

  public static Func1 create(Converter converter) {
    return new RecordsDataReader(converter);
  }

  @Override
  public Object call(Object arg) {
    return converter.toRecordsData((InputStream) arg);
  }
}
