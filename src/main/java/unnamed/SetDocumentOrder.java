/*
 * Sets a document record's order on run. Only a differing long is reported under key 24, old value
 * first, and then stored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentOrder implements Runnable {
  final DocumentRecord$$Impl record;
  final long order;

  public SetDocumentOrder(DocumentRecord$$Impl r, long v) {
    record = r;
    order = v;
  }

  @Override public void run() {
    if (this.record.order != this.order) {
      this.record.manifest.trackChangedRecord(this.record, 24L, this.record.order, this.order);

      this.record.order = this.order;
    }
  }
}
