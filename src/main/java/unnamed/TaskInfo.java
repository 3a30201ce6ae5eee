/*
 * Describes a task by title, progress stream, ids, media variant and upload flag, and decides
 * which errors get logged.
 */
package unnamed;

import rx.Observable;

public interface TaskInfo {

    String getTitle();

    boolean shouldLogException(Throwable error);

    Observable<Float> getProgress();

    String getManifestId();

    String getRecordId();

    MediaVariant getResolution();

    boolean isUpload();

}
