/*
 * Told how many bytes the write loop wrote for one queued frame.
 */
package unnamed;

interface WriteCallback {
    void onWritten(long bytes);
}
