package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import rx.functions.Action1;

final class MissingFileCollector implements Action1 {
    private final ReportStats stats;
    private final ArrayList galtetorPaths;
    private final Map missing;

    private MissingFileCollector(ReportStats stats, ArrayList galtetorPaths, Map missing) {
        this.stats = stats;
        this.galtetorPaths = galtetorPaths;
        this.missing = missing;
    }

    public static Action1 create(ReportStats stats, ArrayList galtetorPaths, Map missing) {
        return new MissingFileCollector(stats, galtetorPaths, missing);
    }

    @Override
    public void call(Object o) {
        final MediaItem media = ((MediaItem) o);
        stats.missingCount++;
        if (!media.isUploaded()) {
            // Loop through possible directories
            for (File path : (ArrayList<File>) galtetorPaths) {
                // Result should be something like this: <galtetor dir>/XX/<name>, XX being the first two characters of the name
                final String imageName = media.getHash();
                // Hashes shorter than two characters make substring throw.
                File image = new File(path, imageName.substring(0, 2) + "/" + imageName);
                if (image.exists()) {
                    // The key joins hash and id. A later item with the same pair overwrites
                    // the earlier path. Only the first directory that has the file is recorded.
                    missing.put(imageName + " | " + media.getId(), image.getAbsolutePath());
                    break;
                }
            }
        } else {
            stats.missingToDownload++;
        }
    }
};
