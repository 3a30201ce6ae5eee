/*
 * Holds the file record and blob record built from one manifest item, so toRecords can add both.
 */
package unnamed;

public class RecordPair {
  public final FileRecord fileRecord;
  public final BlobRecord2 blobRecord;

  public RecordPair(FileRecord fileRecord, BlobRecord2 blobRecord) {
    this.fileRecord = fileRecord;
    this.blobRecord = blobRecord;
  }
}
