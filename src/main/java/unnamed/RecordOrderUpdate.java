/*
 * Sets a notes record's order only when the value differs, so writing an equal order records no
 * change.
 */
package unnamed;

import com.galtetor.core.manifests.storage.NotesRecord$$Impl;

public class RecordOrderUpdate implements Runnable {
  final NotesRecord$$Impl record;
  final long newOrder;

  public RecordOrderUpdate(final NotesRecord$$Impl record, final long newOrder) {
    this.record = record;
    this.newOrder = newOrder;
  }

  @Override public void run() {
    if (record.order != newOrder) {
      // The change is tracked before the write, so the manifest receives the previous order
      // together with the new one.
      record.manifest.trackChangedRecord(record, 24L, record.order, newOrder);
      record.order = newOrder;
    }
  }
}
