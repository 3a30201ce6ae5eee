package unnamed;

import com.galtetor.core.io.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describes a file by the SHA-1 hash of its whole content and a list of chunks,
 * each with its offset, length and SHA-1 hash.
 */
public final class FileSpec {
    /**
     * chooseChunkSize maps every file onto SIZE_1, SIZE_4 or SIZE_8.
     */
    private static final ChunkSizePolicy SIZE_1 = ChunkSizePolicy.of(1L);
    private static final ChunkSizePolicy SIZE_4 = ChunkSizePolicy.of(4L);
    private static final ChunkSizePolicy SIZE_8 = ChunkSizePolicy.of(8L);
    /**
     * SIZE_12 and SIZE_120 serve only as thresholds in chooseChunkSize and are never returned.
     */
    private static final ChunkSizePolicy SIZE_12 = ChunkSizePolicy.of(12L);
    private static final ChunkSizePolicy SIZE_120 = ChunkSizePolicy.of(120L);

    /**
     * SHA-1 checksum of the entire file content.
     */
    public final String hash;

    /**
     * Maximal length of the chunks.
     */
    public final int chunkSize;

    /**
     * The chunks of the file.
     */
    public final List<ChunkInfo> chunks;

    private FileSpec(String hash, int chunkSize, List<ChunkInfo> chunks) {
        // Only hash is null-checked here. A chunk size of zero or less is rejected by
        // FileSpecBuilder, not by this constructor.
        this.hash = Preconditions.checkNotNull(hash, "hash");
        this.chunkSize = chunkSize;
        // Copied and then wrapped, so later changes to the passed list never reach the spec.
        this.chunks = Collections.unmodifiableList(new ArrayList<>(chunks));
    }

    /**
     * Creates a new {@link FileSpec} object that represents an encrypted file.
     *
     * @param file the file to create a specification for.
     * @return a new {@link FileSpec} that describes the file.
     */
    public static FileSpec fromEncryptedFile(File file) throws IOException {
        ChunkSizePolicy chunkSize = chooseChunkSize(file);
        // The policy's long value is cast to int, so it must fit in an int.
        return readEncryptedFile(file, (int) chunkSize.getChunkSize());
    }

    /**
     * Creates a new {@link FileSpec} object that represents an encrypted file.
     *
     * @param file the file to create a specification for.
     * @param chunkSize desired size of the file chunk.
     * @return a new {@link FileSpec} that describes the file.
     */
    private static FileSpec readEncryptedFile(File file, int chunkSize) throws IOException {
        // Hashes are computed over the decrypted bytes, not over the bytes stored on disk.
        DecryptingInputStream encryptedInputStream = EncryptedStreams.openEncryptedReader(file);
        try {
            return fromStream(encryptedInputStream, chunkSize);
        } catch (ArrayIndexOutOfBoundsException e) {
            long len = file.length();
            throw new RuntimeException("Index out-of-bounds on EncryptedInputStream: len=" + len, e);
        } finally {
            // Closed on every path, including the rethrow.
            IoUtils.closeQuietly(encryptedInputStream);
        }
    }

    /**
     * Creates a new {@link FileSpec} object that represents non-encrypted file.
     *
     * @param file the file to create a specification for.
     * @return a new {@link FileSpec} that describes the file.
     */
    public static FileSpec fromPlainFile(File file) throws IOException {
        ChunkSizePolicy chunkSize = chooseChunkSize(file);
        return readPlainFile(file, (int) chunkSize.getChunkSize());
    }

    /**
     * Creates a new {@link FileSpec} object that represents non-encrypted file.
     *
     * @param file the file to create a specification for.
     * @param chunkSize desired size of the file chunk.
     * @return a new {@link FileSpec} that describes the file.
     */
    private static FileSpec readPlainFile(File file, int chunkSize) throws IOException {
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            return fromStream(fileInputStream, chunkSize);
        } finally {
            IoUtils.closeQuietly(fileInputStream);
        }
    }

    /**
     * Create a new {@link FileSpec} object by reading a stream of a non-encrypted file data.
     *
     * @param inputStream input stream of a non-encrypted file content.
     * @param chunkSize maximal size of the chunk to use for building chunks of the file.
     * @return a new {@link FileSpec} that describes the file.
     */
    public static FileSpec fromStream(InputStream inputStream, int chunkSize) throws IOException {
        FileSpecBuilder builder = new FileSpecBuilder(chunkSize);
        byte[] buffer = new byte[8092];
        // A read may return fewer bytes than the buffer holds, and only -1 ends the loop. Chunk
        // boundaries do not depend on read sizes, because the builder splits them itself.
        int len = inputStream.read(buffer);
        while (len != -1) {
            builder.write(buffer, 0, len);
            len = inputStream.read(buffer);
        }
        // An empty stream yields no chunks, and the hash is the SHA-1 of zero bytes.
        return builder.build();
    }

    /**
     * The value passed as path becomes the hash field and must not be null.
     */
    public static FileSpec create(String path, int chunkSize, List<ChunkInfo> chunks) {
        return new FileSpec(path, chunkSize, chunks);
    }

    /**
     * A policy at or above SIZE_120 gives SIZE_8. From SIZE_12 up to just below SIZE_120 gives
     * SIZE_4, and anything smaller gives SIZE_1.
     */
    public static ChunkSizePolicy chooseChunkSize(File file) throws IOException {
        long size = FileIO.getSize(file);
        ChunkSizePolicy diskChunkSize = ChunkSizePolicy.forFileSize(size);
        return diskChunkSize.compareTo(SIZE_120) >= 0 ? SIZE_8 :
                diskChunkSize.compareTo(SIZE_12) >= 0 ? SIZE_4 : SIZE_1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FileSpec)) return false;
        FileSpec that = (FileSpec) obj;
        // Two specs with the same whole-file hash but different chunking are unequal.
        return this.chunkSize == that.chunkSize &&
               this.hash.equals(that.hash) &&
               this.chunks.equals(that.chunks);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, which keeps the two consistent.
        int result = hash.hashCode();
        result = result * 31 + chunkSize;
        result = result * 31 + chunks.hashCode();
        return result;
    }
}
