package unnamed;

/**
 * Describes a transfer task: title, progress stream and target record.
 */
public interface TaskInfo {

    String getTitle();

    boolean shouldLogException(Throwable error);

    Observable2<Float> getProgress();

    String getManifestId();

    String getRecordId();

    MediaVariant getResolution();

    boolean isUpload();

}
