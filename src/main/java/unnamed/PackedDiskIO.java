/*
 * Manifest DiskIO that stores all records as one packed byte array. save collects each record's
 * value map, encodes the list with the Converter, and writes it with up to ten attempts. load
 * reads the bytes back, decodes the maps, and rebuilds records through the RecordFactory, using
 * the type id each map carries. The saving flag drops a save that arrives while another is running
 * instead of queueing it.
 */
package unnamed;

import com.getkeepsafe.manifests.DiskIO;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.RecordFactory;
import com.getkeepsafe.manifests.converters.Converter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PackedDiskIO implements DiskIO {
  protected final AtomicBoolean saving = new AtomicBoolean(false);
  protected final File file;
  protected final Converter converter;
  protected final RecordFactory recordFactory;

  public PackedDiskIO(File location, RecordFactory recordFactory, Converter converter) {
    this.file = location;
    this.converter = converter;
    this.recordFactory = recordFactory;
  }

  @Override
  public void save(Collection<ManifestRecord> records) {
    // A concurrent call finds the flag set and returns without writing, so its records are not
    // saved by that call.
    if (!saving.getAndSet(true)) {
      try {
        final byte[] bytes = encodeRecords(records, converter);
        // The encoding failure has already been logged; the existing file is left as it was.
        if (bytes == null) {
          return;
        }

        writeWithRetry(bytes, file);
      } finally {
        saving.set(false);
      }
    }
  }

  /**
   * Returns null when the converter throws, and callers treat null as "skip the write".
   */
  public static byte[] encodeRecords(Collection<ManifestRecord> records, Converter converter) {
    List<Map<Long, Object>> data = new ArrayList<>(records.size());
    for (Iterator iterator = records.iterator(); iterator.hasNext();) {
      ManifestRecord record = (ManifestRecord) iterator.next();
      data.add(record.getValues(false));
    }
    byte[] bytes = null;

    try {
      bytes = converter.toBytes(data);
    } catch (Exception e) {
      Logger.e(e, "Failed to convert data");
    }

    return bytes;
  }

  /**
   * Makes up to 10 attempts, counting a false result or an IOException as a failure. If all
   * attempts fail, it returns without telling the caller.
   */
  public static void writeWithRetry(byte[] bytes, File file) {
    for (int i = 0; i < 10; ++i) {
      try {
        if (AtomicFileUtils.writeBytes(file, bytes)) {
          return;
        }
      } catch (IOException e) {
        Logger.e(e, "Failed to write packed data to %s", file.getAbsolutePath());
      }
    }
  }

  @Override
  public Collection<ManifestRecord> load() {
    return readRecords(file);
  }

  protected Collection<ManifestRecord> readRecords(File file) {
    // readWithRetry decodes the file through RecordsDataReader; a null result means the data could
    // not be read.
    List<Map<Long, Object>> recordsData = (List) AtomicFileUtils.readWithRetry(file,
        RecordsDataReader.create(converter));
    List<ManifestRecord> records;

    if (recordsData == null) {
      // File might be corrupt
      try {
        // Null plus existing file state means the file is unreadable, which throws. Null with no
        // state means there is no file, which yields an empty list.
        if (AtomicFileUtils.hasAnyState(file)) {
          throw new RuntimeException("Failed to read " + file.getAbsolutePath());
        }
      } catch (IOException e) {
        throw new RuntimeException("Failed to determine if file exits " + file.getAbsolutePath(), e);
      }

      records = Collections.emptyList();
    } else {
      records = new ArrayList<>(recordsData.size());
      for (Iterator iterator = recordsData.iterator(); iterator.hasNext();) {
        Map recordData = (Map) iterator.next();
        // Each map's type id is read from key 4; a map without that key fails with
        // NullPointerException.
        int type = ((Number) recordData.get(4L)).intValue();
        try {
          ManifestRecord record = recordFactory.create(type);
          record.setValues(recordData);
          records.add(record);
        } catch (IllegalArgumentException e) {
          Logger.e(e, "Unknown record type %s", Integer.valueOf(type));
        }
      }
    }

    return records;
  }
}
