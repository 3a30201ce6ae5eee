package unnamed;

/**
 * Reports a saved chunk's size in bytes as a long for summing.
 */
final class ChunkLengthMapper implements hub {
    private static final ChunkLengthMapper INSTANCE = new ChunkLengthMapper();

    private ChunkLengthMapper() {
    }

    public static hub getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object bytes) {
        return (long) ((byte[]) bytes).length;
    }
}
