/*
 * Base for queued storage tasks. Each task is bound to a media manifest by id, and the id is
 * stored in the extras under KEY_MANIFEST_ID so that a rebuilt task finds the same manifest. The
 * subclass's task type goes into field 100, which the queue reads to rebuild the right class. A
 * queue state change runs execute, and the retryable flag set by subclasses, together with the
 * attempt limit, decides whether a failed task is re-queued.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;

import java.util.Map;
import java.util.UUID;

import rx.Single;

public abstract class StorageTask extends Task<StorageTask> {
    protected final Single<? extends StorageManifest> manifestHolder;
    private boolean retryable = false;

    public StorageTask(Map<Long, Object> args) {
        super(args);
        String manifestId = getExtras().get("KEY_MANIFEST_ID");
        manifestHolder = App.getManifestRepo().getMediaManifestById(manifestId);
    }

    public StorageTask(UUID id, String manifestId) {
        super(id);
        manifestHolder = App.getManifestRepo().getMediaManifestById(manifestId);
        // Storing the id lets the map constructor resolve the same manifest after the task is
        // persisted and reloaded.
        getExtras().put("KEY_MANIFEST_ID", manifestId);
    }

    public StorageTask(String manifestId) {
        this(UUID.randomUUID(), manifestId);
    }

    public void onStateChanged(Queueable<StorageTask> oldState, Queueable<StorageTask> newState) {
        execute();
    }

    public abstract void execute();

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    public boolean isRetryable() {
        return retryable;
    }

    /**
     * Retries only while marked retryable and under the attempt limit, e.g. with 3 attempts a task
     * at failure count 2 retries and one at 3 does not.
     */
    @Override
    public boolean isDeferred() {
        return getFailureCount() < getMaxAttempts() && retryable;
    }

    protected int getMaxAttempts() {
        return 3;
    }

    @Override
    protected void writeFields(Map<Long, Object> fields) {
        super.writeFields(fields);
        // Key 100 is the one TaskQueue.createTask reads to choose the subclass.
        fields.put(100L, getTaskType());
    }

    protected abstract String getTaskType();
}
