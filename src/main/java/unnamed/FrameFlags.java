package unnamed;

/**
 * Bit flags of the one-byte frame header, combined with OR.
 */
final class FrameFlags {
    /**
     * Set if this frame has a stream name specified.
     */
    public static final int NAME = 0x1;

    /**
     * Set if this frame ends the stream.
     */
    public static final int END = 0x2;

    /**
     * Set if this frame carries an error payload.
     */
    public static final int BINARY = 0x4;

    /**
     * Set if this frame's length is specified within a byte.
     */
    public static final int SHORT_LENGTH = 0x8;

    /**
     * Set if this frame's length is specified within 2 bytes.
     */
    public static final int LONG_LENGTH = 0x10;

    /**
     * Indicates that this frame is part of a segmented message.
     */
    public static final int CHUNK = 0x20;

    /**
     * Set if this chunk ends the current message being sent.
     */
    public static final int LAST_CHUNK = 0x40;

    /**
     * The length bits are recomputed by FrameWriter from the actual payload size, so callers need
     * not set them.
     */
    public static boolean hasName(int flags) {
        return hasFlag(flags, NAME);
    }

    public static boolean isEnd(int flags) {
        return hasFlag(flags, END);
    }

    public static boolean isBinary(int flags) {
        return hasFlag(flags, BINARY);
    }

    public static boolean hasShortLength(int flags) {
        return hasFlag(flags, SHORT_LENGTH);
    }

    public static boolean hasLongLength(int flags) {
        return hasFlag(flags, LONG_LENGTH);
    }

    public static boolean isChunk(int flags) {
        return hasFlag(flags, CHUNK);
    }

    public static boolean isLastChunk(int flags) {
        return hasFlag(flags, LAST_CHUNK);
    }

    /**
     * True only when every bit of mask is set. For the single-bit masks here that equals any-bit.
     */
    private static boolean hasFlag(int flags, int mask) {
        return (flags & mask) == mask;
    }
}
