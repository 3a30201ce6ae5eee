/*
 * Immutable TaskKey that names a task by manifest id, record id, optional media variant and upload
 * flag. It has value equality, so it can serve as a hash key. The two ids are required and are
 * checked in the constructor.
 */
package unnamed;

final class TaskKeyValue extends TaskKey {

    private final String manifestId;
    private final String recordId;

    private final MediaVariant resolution;
    private final boolean isUpload;

    TaskKeyValue(String manifestId, String recordId, MediaVariant resolution, boolean isUpload) {
        // Null ids are rejected here because equals and hashCode call methods on them without null
        // checks.
        if (manifestId == null) {
            throw new NullPointerException("Null manifestId");
        }
        this.manifestId = manifestId;
        if (recordId == null) {
            throw new NullPointerException("Null recordId");
        }
        this.recordId = recordId;
        // Resolution may be null; equals and hashCode both handle that case.
        this.resolution = resolution;
        this.isUpload = isUpload;
    }

    @Override
    String getManifestId() {
        return manifestId;
    }

    @Override
    String getRecordId() {
        return recordId;
    }

    @Override
    MediaVariant getResolution() {
        return resolution;
    }

    @Override
    boolean isUpload() {
        return isUpload;
    }

    @Override
    public String toString() {
        return "TaskKey{" +
                "manifestId=" + manifestId + ", " +
                "recordId=" + recordId + ", " +
                "resolution=" + resolution + ", " +
                "isUpload=" + isUpload +
                "}";
    }

    /**
     * Two keys with the same ids but a different upload flag or media variant are not equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == this) {
            result = true;
        } else if (o instanceof TaskKey) {
            TaskKey that = (TaskKey) o;
            // This compares through TaskKey getters, so it matches any TaskKey whose getManifestId and
            // getRecordId return these ids.
            result = (this.manifestId.equals(that.getManifestId()))
                    && (this.recordId.equals(that.getRecordId()))
                    && ((this.resolution == null) ? (that.getResolution() == null) : this.resolution.equals(that.getResolution()))
                    && (this.isUpload == that.isUpload());
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field, and a null resolution adds 0, so
        // equal keys give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= manifestId.hashCode();
        h *= 1000003;
        h ^= recordId.hashCode();
        h *= 1000003;
        h ^= (resolution == null) ? 0 : resolution.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= this.isUpload ? 1231 : 1237;
        return h;
    }

}
