/*
 * Wraps a byte count so that sizes compare and sort by value. of multiplies megabytes by 1024 *
 * 1024 and forFileSize keeps the bytes as given. equals, hashCode and compareTo all use that count
 * alone.
 */
package unnamed;

/**
 * A size in bytes, given in whole megabytes (of) or exactly (forFileSize), ordered by size. File
 * specs use it to pick the chunk size that a file of a given size is split into.
 */
public final class ChunkSizePolicy implements Comparable<ChunkSizePolicy> {
    private static final long MEGABYTE = 1024L * 1024L;

    private final long bytes;

    private ChunkSizePolicy(long bytes) {
        this.bytes = bytes;
    }

    public static ChunkSizePolicy of(long megabytes) {
        // For example, of(4) holds 4,194,304 bytes and equals forFileSize(4194304).
        return new ChunkSizePolicy(megabytes * MEGABYTE);
    }

    public static ChunkSizePolicy forFileSize(long bytes) {
        return new ChunkSizePolicy(bytes);
    }

    /** The size in bytes. */
    public long getChunkSize() {
        return bytes;
    }

    @Override
    public int compareTo(ChunkSizePolicy other) {
        return Long.compare(bytes, other.bytes);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChunkSizePolicy && ((ChunkSizePolicy) obj).bytes == bytes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(bytes);
    }
}
