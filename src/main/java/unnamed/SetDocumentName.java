/*
 * Sets a document record's name on run. A null-safe change check gates both the report under key
 * 20, which DocumentRecord's name field also uses, and the assignment.
 */
package unnamed;

import com.galtetor.core.manifests.storage.DocumentRecord$$Impl;

public class SetDocumentName implements Runnable {
  final DocumentRecord$$Impl record;
  final String name;

  public SetDocumentName(DocumentRecord$$Impl r, String v) {
    record = r;
    name = v;
  }

  @Override public void run() {
    if (this.record.name == null ? this.name != null : !this.record.name.equals(this.name)) {
      this.record.manifest.trackChangedRecord(this.record, 20L, this.record.name, this.name);

      this.record.name = this.name;
    }
  }
}
