package unnamed;

import rx.subjects.BehaviorSubject;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Per-variant state: a flag for the one active download and a subject shared by all callers
 * waiting on it.
 */
class MipmapState {
  public final AtomicBoolean inProgress = new AtomicBoolean(false);
  public final File file;
  public BehaviorSubject<Float> subject = BehaviorSubject.create();

  MipmapState(File file) {
    this.file = file;
  }

  public synchronized void reset() {
    inProgress.set(false);
    subject = BehaviorSubject.create();
  }
}
