package unnamed;

/**
 * Logs each failed chunk attempt without changing the error.
 */
final class ChunkErrorLogger implements htv {
    private static final ChunkErrorLogger INSTANCE = new ChunkErrorLogger();

    private ChunkErrorLogger() {
    }

    public static htv getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object throwable) {
        ihv.e((Throwable) throwable, "downloadChunk");
    }
}
