/*
 * Sets a blob record's verification state on run. The comparison treats null as its own value, so
 * null to NOT_VERIFIED counts as a change; a change is reported under key 40, then stored.
 */
package unnamed;

import com.galtetor.core.manifests.storage.BlobRecord$$Impl;

public class SetBlobVerificationState implements Runnable {
  final BlobRecord$$Impl record;
  final VerificationState verificationState;

  public SetBlobVerificationState(BlobRecord$$Impl r, VerificationState v) {
    record = r;
    verificationState = v;
  }

  @Override public void run() {
    if (this.record.verificationState == null ? this.verificationState != null : !this.record.verificationState.equals(this.verificationState)) {
      this.record.manifest.trackChangedRecord(this.record, 40L, this.record.verificationState, this.verificationState);

      this.record.verificationState = this.verificationState;
    }
  }
}
