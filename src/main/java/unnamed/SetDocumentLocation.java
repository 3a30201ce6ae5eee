/*
 * Sets a document record's location id on run. A change is reported under key 32, DocumentRecord's
 * LOCATION_KEY, with the old and new id, then stored; equal or both-null values do nothing.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentLocation implements Runnable {
  final DocumentRecord$$Impl record;
  final String location;

  public SetDocumentLocation(DocumentRecord$$Impl r, String v) {
    record = r;
    location = v;
  }

  @Override public void run() {
    if (this.record.location == null ? this.location != null : !this.record.location.equals(this.location)) {
      this.record.manifest.trackChangedRecord(this.record, 32L, this.record.location, this.location);

      this.record.location = this.location;
    }
  }
}
