/*
 * Told when a BinaryStream ends or aborts, after its queues are cleared.
 */
package unnamed;

interface StreamCloseListener {
    void onStreamClosed(BinaryStream stream);
}
