/*
 * Computes, step by step, a SHA-1 of the whole content and splits that content into fixed-size
 * chunks, each with its own SHA-1, offset and length. Callers pass in bytes through write in
 * slices of any size, as FileSpec.fromStream does with its read buffer, then call build once the
 * input ends. Chunk boundaries depend only on the total number of bytes written, not on how the
 * writes are split.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable container for holding the details of a file.
 */
public class FileSpecBuilder {
    private final List<ChunkInfo> chunks = new ArrayList<>();
    private final MessageDigest fileDigest;
    private final MessageDigest chunkDigest;
    private int chunkSize;
    /**
     * File offset where the current chunk starts; it grows by chunkSize for each finished chunk.
     */
    private long offset;
    private int chunkBytes;
    private FileSpec result;

    public FileSpecBuilder(int chunkSize) {
        Preconditions.checkArgument(chunkSize > 0, "Chunk size must be greater than zero");
        try {
            this.fileDigest = MessageDigest.getInstance("SHA-1");
            this.chunkDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so a missing provider is treated as
            // impossible.
            throw new AssertionError(e);
        }

        this.chunkSize = chunkSize;
    }

    /**
     * Adds bytes of the file content.
     */
    public void write(byte[] buffer, int offset, int length) {
        Preconditions.checkNotNull(buffer, "buffer");
        Preconditions.checkArgument(offset >= 0, "offset must be non-negative");
        Preconditions.checkArgument(length >= 0, "length must be non-negative");
        Preconditions.checkArgument((offset + length) <= buffer.length,
                "offset + length must be <= buffer.length");
        Preconditions.checkState(result == null, "Spec creation is already complete");

        while (length > 0) {
            // Takes only what fits in the current chunk; with chunkSize 4, 3 bytes pending and 10
            // bytes offered, limit is 1.
            int limit = Math.min(remainingInChunk(), length);
            chunkDigest.update(buffer, offset, limit);
            fileDigest.update(buffer, offset, limit);
            chunkBytes += limit;

            offset += limit;
            length -= limit;

            if (remainingInChunk() == 0) { // end of chunk

                String sha1 = HexUtils.encode(chunkDigest.digest());
                ChunkInfo chunk = ChunkInfo.create(this.offset, this.chunkBytes, sha1);

                chunks.add(chunk);
                chunkDigest.reset();
                this.chunkBytes = 0;
                // With chunkSize 4 and 10 bytes written, chunks start at 0 and 4, and the last 2
                // bytes wait for build.
                this.offset += chunkSize;
            }
        }
    }

    /**
     * Returns the new {@link FileSpec} that represent the file.
     */
    public FileSpec build() {
        if (result == null) {
            // Adds a trailing partial chunk; empty input yields no chunks, only the hash of empty
            // content.
            if (this.chunkBytes > 0) {
                String sha1 = HexUtils.encode(chunkDigest.digest());
                ChunkInfo chunk = ChunkInfo.create(this.offset, this.chunkBytes, sha1);
                chunks.add(chunk);
            }
            // The result is cached because digest() resets the digest, so computing it a second
            // time would hash nothing.
            this.result =
                    FileSpec.create(HexUtils.encode(this.fileDigest.digest()), chunkSize, chunks);
        }
        return result;
    }

    private int remainingInChunk() {
        return chunkSize - chunkBytes;
    }
}
