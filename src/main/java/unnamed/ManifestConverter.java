/*
 * Converts an old JSON manifest into ManifestRecord objects. readManifestRecords reads the file
 * with retries through InputStreamParser, which calls parseManifestItems; that builds a Gson with
 * ManifestTypeAdapterFactory so ManifestTypeAdapter reads the top-level Manifest2. toRecords then
 * builds folder, file and blob records. filterByLocation renumbers file orders within each
 * location group, and sortFolderOrders renumbers all folder orders. Both steps change order values
 * on the records themselves and return the list they were given.
 */
package unnamed;

import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.RecordFactory;
import com.galtetor.core.manifests.storage.StorageManifest;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import com.google.gson.GsonBuilder;
import rx.Observable;

public class ManifestConverter {

  /**
   * Returns null when readWithRetry yields nothing, so callers must handle null. On success,
   * records keep their toRecords sequence and only their order fields are rewritten.
   */
  public static List<ManifestRecord> readManifestRecords(File manifestFile) {
    List<ManifestRecord> result = null;
    Collection<ManifestItem> manifest =
        AtomicFileUtils.readWithRetry(manifestFile, InputStreamParser.get());
    if (manifest == null) {
      Logger.debug("Could not read old manifest.");
    } else {
      result = sortFolderOrders(filterByLocation(toRecords(manifest)));
    }
    return result;
  }

  public static Collection<ManifestItem> parseManifestItems(InputStream stream) {
    // A new Gson is built on each call. The result is the values view of the Manifest2 map, in
    // first-seen uuid order with duplicate uuids collapsed. The stream is not closed here.
    return new GsonBuilder()
        .serializeNulls()
        .registerTypeAdapterFactory(new ManifestTypeAdapterFactory())
        .create().fromJson(new InputStreamReader(stream), Manifest2.class)
        .items.values();
  }

  /**
   * Items with DELETE status are skipped. Each FOLDER item adds one record; every other item adds
   * its FileRecord followed by its BlobRecord. For example, two files and one folder give five
   * records.
   */
  public static List<ManifestRecord> toRecords(Iterable<ManifestItem> manifest) {
    RecordFactory builder = RecordFactory.factoryForClass(StorageManifest.class);
    List<ManifestRecord> result = new ArrayList<>();
    for (ManifestItem item : manifest) {
      if (item.toDoStatus == ToDoStatus.DELETE) {
        continue;
      }

      if (item.type == ItemType.FOLDER) {
        result.add(toFolderRecord(builder, item));
      } else {
        RecordPair p = toFileRecords(builder, item);
        result.add(p.fileRecord);
        result.add(p.blobRecord);
      }
    }

    return result;
  }

  public static RecordPair toFileRecords(RecordFactory factory, ManifestItem item) {
    FileRecord document = factory.create(FileRecord.class);
    final BlobRecord2 blob = factory.create(BlobRecord2.class);
    // Only items that may sync and have status NOTHING are syncable, so UPLOAD items and items
    // with a null status are not. The file and its blob always share the flag.
    boolean syncable = item.canSync && item.toDoStatus == ToDoStatus.NOTHING;
    document.setSyncable(syncable);
    blob.setSyncable(syncable);
    // Times are divided by 1000 with truncation, so 12999 becomes 12. The order field keeps the
    // undivided creationTime.
    long created = item.creationTime / 1000;
    long modified = item.lastModified / 1000;

    document.setCreatedTime(created);
    document.setId(item.strUuid);
    document.setName(item.originalFileName);
    document.setCreatedTime(created);
    document.setModifiedTime(modified);
    document.setOrder(item.creationTime);
    document.setLocation(item.location.toString());

    blob.setHash(item.fileHash);
    blob.setCreatedTime(created);
    blob.setModifiedTime(modified);

    // Size and orientation are set only when their metadata keys are present. Values are parsed
    // with Long.valueOf and Integer.valueOf, which throw NumberFormatException on non-numeric
    // text.
    String size = item.metadata.get("size");
    if (size != null) {
      blob.setSize(Long.valueOf(size));
    }

    String exifOrient = item.metadata.get("exif-orient");
    if (exifOrient != null) {
      blob.setExifOrientation(Integer.valueOf(exifOrient));
    }

    // ManifestItem carries no dimensions, colour or verification state, so every converted blob
    // gets -1 for width and height, a null colour and NOT_VERIFIED.
    blob.setVerificationState(VerificationState.NOT_VERIFIED);
    blob.setWidthInPixels(-1);
    blob.setHeightInPixels(-1);
    blob.setBackgroundColor(null);
    blob.setMimetype(MimeTypes.fromFileName(item.originalFileName));

    // The blob is attached to its document and also returned on its own, so toRecords can place
    // both in the flat list.
    document.addBlobRecord(blob);

    return new RecordPair(document, blob);
  }

  public static FolderRecord toFolderRecord(RecordFactory factory, ManifestItem item) {
    FolderRecord folder = factory.create(FolderRecord.class);

    folder.setId(item.strUuid);
    // Folders are always syncable, regardless of canSync or status.
    folder.setSyncable(true);
    folder.setName(item.originalFileName);
    long created = item.creationTime / 1000;
    long modified = item.lastModified / 1000;

    folder.setCreatedTime(created);
    folder.setModifiedTime(modified);
    folder.setOrder(item.creationTime);

    folder.setCover(item.metadata.get("cover"));
    folder.setPassword(item.metadata.get("password"));
    // Space-save is on unless ss_mode is exactly "false"; a missing key also turns it on.
    folder.setSpaceSaveContents(!"false".equals(item.metadata.get("ss_mode")));
    String order = item.metadata.get("order");
    if (order != null) {
      // A metadata "order" value replaces the creationTime order set above.
      folder.setOrder(Long.valueOf(order));
    }
    // The special type is looked up first by the folder id; only when that lookup gives null is
    // the special_type metadata key used.
    FolderType folderType = FolderType.fromId(item.strUuid);
    if (folderType == null) {
      folderType = FolderType.fromKey(item.metadata.get("special_type"));
    }
    folder.setSpecialType(folderType);

    return folder;
  }

  /**
   * StorageManifest.filesByLocation groups the records, and each group's file list is renumbered
   * from 1 by RenumberConsumer. The records list itself is returned without being re-sorted.
   */
  public static List<ManifestRecord> filterByLocation(List<ManifestRecord> records) {
      StorageManifest.filesByLocation(Observable.from(records))
          .flatMapIterable(MapValuesFunction.<List<DocumentRecord>>get())
          .toBlocking()
          .forEach(RenumberConsumer.get());

      return records;
  }

  /**
   * All folders from every location are collected into one new list and renumbered together from 1
   * to n. The input list's sequence is left unchanged.
   */
  public static List<ManifestRecord> sortFolderOrders(List<ManifestRecord> records) {
      List<FolderRecord> folders = Observable.from(records)
          .ofType(FolderRecord.class)
          .toList()
          .toBlocking()
          .first();

      renumberOrder(folders);
      return records;
  }

  public static void renumberFiles(List<? extends DocumentRecord> files) {
      renumberOrder(files);
  }

  /**
   * Sorts the given list by its current order, then writes 1, 2, 3 and so on. For example, orders
   * 500, 20 and 300 become 3, 1 and 2. Collections.sort is stable, so records with equal orders
   * keep their relative positions.
   */
  private static void renumberOrder(List<? extends OrderedRecord> unsorted) {
      Collections.sort(unsorted, OrderComparator.get());
      int order = 1;
      for (OrderedRecord o : unsorted) {
          o.setOrder(order++);
      }
  }
}
