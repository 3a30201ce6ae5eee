package unnamed;

/**
 * Represents a chunk of a file content.
 */
public abstract class ChunkInfo {
    public abstract long offset();

    /**
     * Byte count. Only the final chunk may be shorter than the spec's chunk size.
     */
    public abstract int size();

    /**
     * SHA-1 checksum of the chunk.
     */
    public abstract String hash();

    public static ChunkInfo create(long offset, int size, String hash) {
        return new ChunkSpecValue(offset, size, hash);
    }
}
