/*
 * Identifies a transfer by manifest, record, resolution and direction, and the manager uses it as
 * the key of its maps. getKey joins only manifest and record, so uploads and downloads of every
 * resolution of one record share one string, which cancelTask and the key sets rely on.
 */
package unnamed;

abstract class TaskKey {
    public static TaskKey from(TaskInfo taskInfo) {
        return create(
                taskInfo.getManifestId(),
                taskInfo.getRecordId(),
                taskInfo.getResolution(),
                taskInfo.isUpload());
    }

    public static TaskKey create(String manifestId, String recordId,
                                 MediaVariant resolution, boolean isUpload) {
        // Uploads may leave the resolution null, but downloads must name one.
        if (resolution == null && !isUpload) {
            throw new IllegalArgumentException("Need resolution specified with download task");
        }
        return new TaskKeyValue(manifestId, recordId, resolution, isUpload);
    }

    public String getKey() {
        return buildKey(getManifestId(), getRecordId());
    }

    public static String buildKey(String manifestId, String recordId) {
        return manifestId + "-" + recordId;
    }

    abstract String getManifestId();

    abstract String getRecordId();

    abstract MediaVariant getResolution();

    abstract boolean isUpload();
}
