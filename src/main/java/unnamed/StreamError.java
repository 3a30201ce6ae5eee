/*
 * Error codes carried as the first byte of error payloads. isRepeatable is true only for STORAGE,
 * MANIFEST_NOTIFY and MANIFEST_UNAVAILABLE. BinaryStream produces TIMEOUT itself on read timeouts
 * and UNKNOWN on undecodable messages.
 */
package unnamed;

/**
 * Represents a standardized error code sent over a stream.
 */
public enum StreamError {
    FORBIDDEN(1),
    ACCOUNT_UNAVAILABLE(2),
    REQUIRED(3),
    BROKEN_PAYLOAD(4),
    FILE_EXISTS(10),
    FILE_NOT_FOUND(11),
    STORAGE(12, true),
    UNKNOWN_CHUNK(13),
    BAD_CHUNK_HASH(14),
    CHUNK_NOT_FOUND(15),
    IMAGE(16),
    IMAGE_LOWRES(17),
    LOWRES_NOT_FOUND(18),
    BAD_CHUNK_SIZE(19),
    MANIFEST_QUOTA(50),
    MANIFEST_NOTIFY(51, true),
    MANIFEST_UNAVAILABLE(52, true),
    MANIFEST_READ(53),
    MANIFEST_FILE_HASH(54),
    BAD_CLIENT(240),
    UNAUTHORIZED(241),
    DISCONNECTED(242),
    BAD_APP_ID(243),

    UNKNOWN_CLIENT(0),

    // Stream-error: timed out waiting for the reply
    TIMEOUT(254),

    // Special code not relating to the server
    UNKNOWN(255);

    private int code;
    private boolean repeatable;

    StreamError(int code) {
        this(code, false);
    }

    StreamError(int code, boolean repeatable) {
        this.code = code;
        this.repeatable = repeatable;
    }

    public int code() {
        return code;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public static StreamError fromPayload(byte[] error) {
        // Reads the first byte unsigned, e.g. 0xFE gives 254 and so TIMEOUT; an empty array
        // throws.
        return fromInt(error[0] & 0xFF);
    }

    public static StreamError fromInt(int error) {
        for (StreamError e : values()) {
            if (e.code() == error)
                return e;
        }

        // Codes not listed give null rather than a default, so callers must check the result.
        return null;
    }
}
