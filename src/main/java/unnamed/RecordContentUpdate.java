/*
 * Sets a notes record's content only when the new value differs, reporting the change to the
 * record's manifest first.
 */
package unnamed;

import com.galtetor.core.manifests.storage.NotesRecord$$Impl;

public class RecordContentUpdate implements Runnable {
  final NotesRecord$$Impl record;
  final String newContent;

  public RecordContentUpdate(final NotesRecord$$Impl record, final String newContent) {
    this.record = record;
    this.newContent = newContent;
  }

  @Override public void run() {
    // This equality test allows null: two nulls count as equal, while null against a string,
    // either way round, counts as a change.
    final boolean contentsEqual = record.content == null ? newContent == null
        : record.content.equals(newContent);
    if (!contentsEqual) {
      // The change is tracked before the assignment, so the old content is still available to pass
      // alongside the new one.
      record.manifest.trackChangedRecord(record, 30L, record.content, newContent);
      record.content = newContent;
    }
  }
}
