/*
 * Each value selects one look of the private cloud icon.
 */
package unnamed;

/**
 * What the private cloud icon shows: sync off, in step, uploading, downloading, or failed.
 */
public enum PrivateCloudIconState {
    OFF,
    NORMAL,
    UPLOADING,
    DOWNLOADING,
    ERROR
}
