/*
 * Builds plain-text diagnostic reports: storage statistics, preference listings and directory
 * trees. The storage report adds album counts, manifest counts and space saved. It then passes
 * document records through ViewableMediaFunction, StorageFilterFunction and MissingFileCollector,
 * which fill a shared ReportStats and a map of missing files. The preference report lists the
 * default and account preferences and uses a single set of key names to hide or mask sensitive
 * values. Tree output walks directories recursively and uses appendIndent for the branch markers.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportBuilder {
    /**
     * Filled once in the static block, including the pin preference keys. User settings with these
     * keys are left out, and account entries with these keys only show whether a value is present.
     */
    private static final ArrayList<String> sensitiveKeys;

    static {
        sensitiveKeys = new ArrayList<>();
        sensitiveKeys.add("auth-token");
        sensitiveKeys.add("private-key");
        sensitiveKeys.add("public-key");
        sensitiveKeys.add("privte-key");
        sensitiveKeys.add("account-public-key");
        Collections.addAll(sensitiveKeys, PinPrefs.getPinPreferenceKeys());
    }

    public static String buildStorageReport(MediaManifest manifest, SpaceSaver spaceSaver) {
        StringBuilder report = new StringBuilder();

        // Collect the galtetor directories next to the root directory
        File privateDir = App.getRootDir().getParentFile();
        ArrayList<File> galtetorPaths = new ArrayList<>();
        // Scans the parent of the root directory. Each subdirectory whose name contains the marker
        // becomes a place where the collector looks for missing files.
        for (File file : privateDir.listFiles()) {
            if (file.isDirectory() && file.getName().contains("galtetor"))
                galtetorPaths.add(file);
        }

        Map<String, String> missing = new HashMap<>();
        final ReportStats stats = new ReportStats();

        // Loop through albums to get file counts
        List<Album> albums = Album.getAllAlbums(App.getInstance(), manifest);
        // Trash items are also included in fileCount, so the trash count is a subset of the total,
        // not added to it.
        for (Album album : albums) {
            stats.fileCount += album.getTotalCount();
            stats.photoCount += album.getPhotoCount();
            if (album.getSpecialType() == FolderType.TRASH) {
                stats.trashCount += album.getTotalCount();
            }
        }

        // Manifest-related stats
        stats.albumCount = albums.size();
        stats.uploadedCount = manifest.uploadedFileCount();
        stats.spaceSaved = spaceSaver.totalSpaceSaved(manifest);

        // Missing file-related stats
        manifest.records().ofType(DocumentRecord.class)
                .map(ViewableMediaFunction.getInstance())
                .filter(StorageFilterFunction.create(spaceSaver))
                .forEach(MissingFileCollector.create(stats, galtetorPaths, missing));

        // Output the report
        report.append("Files: ").append(stats.fileCount).append("\n");
        report.append("Photos: ").append(stats.photoCount).append("\n");
        report.append("Albums: ").append(stats.albumCount).append("\n");
        report.append("In trash: ").append(stats.trashCount).append("\n");
        report.append("Uploaded: ").append(stats.uploadedCount).append("\n");
        report.append("Space saved: ").append(stats.spaceSaved).append("\n");
        // This count and the next are filled by the collector run above, so that pipeline must
        // have delivered every record before these lines read stats. A record counts as missing
        // whether or not it is uploaded.
        report.append("Missing: ").append(stats.missingCount).append("\n");
        report.append("Missing to download: ").append(stats.missingToDownload).append("\n");
        // The map section appears only when at least one file was found on disk. Entries follow
        // HashMap iteration order, which is not sorted.
        if (missing.keySet().size() > 0) {
            report.append("\nMissing file map\n").append("-----------------\n");
            for (Map.Entry<String, String> entry : missing.entrySet()) {
                report.append(entry.getKey()).append(" -> ").append(entry.getValue()).append("\n");
            }
        }

        return report.toString();
    }

    public static String buildPreferencesReport() {
        StringBuilder report = new StringBuilder();

        // Gather non-identifiable user preferences and build our report
        Map<String, ?> userPrefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getAll();

        report.append("\nUser settings\n").append("-------------------\n");
        // A null map gets an explanatory line instead of an empty section.
        if (userPrefs == null) {
            report.append("User settings do not exist\n");
        } else {
            for (Map.Entry<String, ?> entry : userPrefs.entrySet()) {
                // Sanity checking, yo.
                if (entry.getKey() != null && entry.getValue() != null) {
                    // Only include non-sensitive entries
                    if (!sensitiveKeys.contains(entry.getKey())) {
                        // Values are printed with toString, so sets and booleans show in their
                        // default Java form.
                        report.append(entry.getKey()).append(" = ").append(entry.getValue().toString()).append("\n");
                    }
                }
            }
        }

        // Gather any relevant account preferences
        Map<String, ?> accountPrefs = App.getInstance().getSharedPreferences("com.brivelor.safe.accounts", Context.MODE_PRIVATE).getAll();

        report.append("\n\nAccount preferences\n").append("-------------------\n");

        if (accountPrefs == null) {
            report.append("Account preferences do not exist\n");
        } else {
            for (Map.Entry<String, ?> entry : accountPrefs.entrySet()) {
                // Skip anything beginning with "critter"
                if (entry.getKey().startsWith("critter")) {
                    continue;
                }

                // Sensitive entries only report whether a value is set
                if (sensitiveKeys.contains(entry.getKey())) {
                    report.append(entry.getKey()).append(" = ");
                    // An empty string gives "0 length value", a missing value gives "null", and
                    // any non-empty value hides its content.
                    if (entry.getValue() != null && entry.getValue().toString().length() > 0) {
                        report.append("set to a non-null, length > 0 value\n");
                    } else if (entry.getValue() == null) {
                        report.append("null\n");
                    } else {
                        report.append("0 length value\n");
                    }
                } else {
                    report.append(entry.getKey()).append(" = ").append(entry.getValue().toString()).append("\n");
                }
            }
        }

        return report.toString();
    }

    /**
     * Output starts with the root name and a slash. Each entry then goes on its own indented line.
     */
    public static String buildTree(File root, int maxDepthToSearch, FileFilter filter) {
        StringBuilder sb = new StringBuilder();
        appendTree(sb, root, maxDepthToSearch, filter);
        return sb.toString();
    }

    public static void appendTree(StringBuilder sb, File root, int maxDepthToSearch, FileFilter filter) {
        sb.append(root.getName()).append("/\n");
        appendTreeEntries(sb, root, 0, maxDepthToSearch, filter);
    }

    /**
     * depth is raised around each child and then lowered, so every child of a directory gets the
     * same indent, one level deeper than its parent.
     */
    private static void appendTreeEntries(StringBuilder sb, File file, int depth, int maxDepthToSearch, FileFilter filter) {
        if (file.isDirectory()) {
            for (File subFile : file.listFiles(filter)) {
                ++depth;
                appendIndent(sb, depth);
                sb.append(subFile.getName());

                if (subFile.isDirectory()) {
                    sb.append("/\n");
                    // With maxDepthToSearch 0 only the root's direct children are listed, and
                    // their subdirectories are named but not opened. Each increase lets one more
                    // level open.
                    if (maxDepthToSearch > 0) {
                        appendTreeEntries(sb, subFile, depth, maxDepthToSearch - 1, filter);
                    }
                } else {
                    // Files show their length in a binary-unit format. Directories show only a
                    // trailing slash.
                    sb.append(" - File Size: ").append(FileUtils.formatBinarySize(subFile.length())).append("\n");
                }
                --depth;
            }
        }
    }

    /**
     * Writes depth*4 characters: a bar at each earlier level and a quote with three dashes for the
     * last level. Depth 1 gives "'---" and depth 2 gives "|   '---".
     */
    private static void appendIndent(StringBuilder sb, int depth) {
        for (int i = 0; i < depth * 4; i++) {
            if (i == depth * 4 - 4) {
                sb.append("'");
            } else if (i % 4 == 0) {
                sb.append("|");
            } else if (i > depth * 4 - 4) {
                sb.append("-");
            } else {
                sb.append(" ");
            }
        }
    }
}
