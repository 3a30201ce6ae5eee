/*
 * Migrates a file already in the encrypted ksd format into a storage manifest without
 * re-encrypting it. importLegacyFile validates the manifest, folder and file, and derives the
 * stored name from the ksd file name. For videos it also picks up existing thumbnail and preview
 * files from a .thumbs directory beside the file, then registers everything with addEncryptedFile.
 * Validation failures end the task through execute without retry; failures while adding the record
 * are marked retryable.
 */
package unnamed;

import com.galtetor.core.manifests.storage.StorageManifest;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ImportPreManifestTask extends StorageTask {
    private final String folderId;
    private final File file;

    public ImportPreManifestTask(Map<Long, Object> args) {
        super(args);

        final String folderId = getExtras().get("folder");
        final String path = getExtras().get("path");
        this.folderId = folderId;
        // new File with a null path throws NullPointerException, so the path extra is required to
        // rebuild the task.
        file = new File(path);
    }

    public ImportPreManifestTask(String manifestId, String folderId, File file) {
        super(manifestId);
        this.folderId = folderId;
        this.file = file;

        Map<String, String> extras = getExtras();
        extras.put("folder", folderId);
        extras.put("path", file.getAbsolutePath());
    }

    @Override
    public void execute() {
        try {
            importLegacyFile();
        } catch (IOException e) {
            setRetryable(false);
            finish(false);
        }
    }

    public BlobRecord2 importLegacyFile() throws IOException {
        if (manifestHolder == null) {
            Logger.warn("No manifest, cannot import file");
            throw new IOException("No manifest found");
        }
        if (folderId == null) {
            Logger.warn("No folder, cannot import file");
            throw new IOException("Folder not found");
        }
        if (file == null || !file.isFile()) {
            Logger.warn("Non-existent file, cannot import (file=%s)", file);
            throw new IOException("File not found, or file did not exist, or file was a directory");
        }

        // Only names accepted by isKsdName get through; any other file is a final IOException
        // failure.
        if (!GaltetorFiles.isKsdName(file.getName())) {
            Logger.warn("File is not a ksd file (file=%s)", file);
            throw new IOException("File was incorrect type for this task");
        }

        final String baseName = GaltetorFiles.getBaseName(file);
        BlobRecord2 record;
        try {
            // Grab the old thumbnails & previews if this is a video.
            File thumb = null, preview = null;
            // The mime type comes from the base name, not from the ksd file's own name.
            final String mime = MimeTypes.mimeTypeOf(baseName);
            if (MimeTypes.isVideo(mime)) {
                // For a video at dir/NAME, the thumbnail is dir/.thumbs/NAME and the preview is
                // dir/.thumbs/NAME.full; either one is passed as null when it is not a regular
                // file.
                final File thumbDir = new File(file.getParent(), ".thumbs");
                if (thumbDir.isDirectory()) {
                    thumb = new File(thumbDir, file.getName());
                    if (!thumb.isFile()) {
                        thumb = null;
                    }
                    preview = new File(thumbDir, file.getName() + ".full");
                    if (!preview.isFile()) {
                        preview = null;
                    }
                }
            }

            final FileSpec fileInfo = FileSpec.fromEncryptedFile(file);
            StorageManifest manifest = manifestHolder.toBlocking().value();
            // The ksd file itself is passed as the encrypted original; non-video files get null
            // for both preview and thumbnail.
            record = manifest.addEncryptedFile(folderId, baseName, file, preview, thumb, fileInfo);

            Logger.debug("Migration successful: manifest=%s folder=%s record=%s", manifest.manifestId(), folderId, record.id());
            finish(true);
        } catch (Exception e) {
            Logger.error(e, "Failed to migrate a pre-manifest file record");
            setRetryable(true);
            finish(false);
            return null;
        }

        return record;
    }

    @Override
    protected String getTaskType() {
        // TaskQueue.createTask switches on this string to rebuild an ImportPreManifestTask.
        return "ImportPreManifestKsdFileTask";
    }
}
