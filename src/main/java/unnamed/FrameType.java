/*
 * Reply kinds a QueuedSend waits for while frames drain.
 */
package unnamed;

enum FrameType {
    MESSAGE,
    CHUNK,
    PAYLOAD,
    CHUNK_OR_PAYLOAD,
}
