/*
 * Receives each outgoing frame that BinaryStream builds.
 */
package unnamed;

interface FrameSink {
    void onFrame(Frame outgoing);
}
