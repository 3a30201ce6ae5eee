package unnamed;

/**
 * Hands the subscriber to runDownload, which reports progress, completion or error.
 */
final class DownloadStarter implements hsg {
    private final ChunkedBlobDownload task;

    private DownloadStarter(ChunkedBlobDownload task) {
        this.task = task;
    }

    public static hsg of(ChunkedBlobDownload task) {
        return new DownloadStarter(task);
    }

    @Override public void call(Object subscriber) {
        task.runDownload((hte) subscriber);
    }
}
