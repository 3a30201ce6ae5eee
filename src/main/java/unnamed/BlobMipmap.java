/*
 * Manages the files for each media variant of one blob record. It works out where each variant
 * lives, encrypts and imports new files into the record's directory, builds a thumbnail or preview
 * from the original when needed, and coordinates downloads. getVariant creates the state for each
 * variant on first use and caches it in an EnumMap, so every method that touches a variant shares
 * one MipmapState: its file, its in-progress flag and its progress subject. download chooses one
 * of four paths: an existing file, a download already running, local generation with a network
 * fallback, or a direct network download. It publishes progress through the shared subject, and
 * the two pipeline paths reset that state when they terminate.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.EnumMap;
import java.util.UUID;
import rx.Observable;

public class BlobMipmap {
    /**
     * Filled lazily by getVariant; a variant's file path is resolved once and then reused by this
     * instance.
     */
    private final EnumMap<MediaVariant, MipmapState> variants = new EnumMap(MediaVariant.class);
        private final BlobRecord source;

        public BlobMipmap(BlobRecord source) {
            this.source = source;
        }

        /**
         * Uses the cached state, so the path chosen on first access stays fixed even if other
         * files appear later.
         */
        public File getFile(MediaVariant type) {
            return getVariant(type).file;
        }

        /**
         * Encrypts src into a temporary file, then copies it into the variant's location through
         * storeFile. The finally block deletes both the temporary file and src, so the caller's
         * source file is consumed whether or not the import succeeds.
         */
        public void importFile(File src, MediaVariant type) throws IOException {
            String tempName = UUID.randomUUID().toString();

            // mkdirs returns false both on failure and when the directory already exists, so
            // isDirectory tells the two apart.
            if (!source.getDirectory().mkdirs() && !source.getDirectory().isDirectory()) {
                throw new IOException("Could not create parent directory");
            }

            // A random UUID name keeps imports running at the same time in this directory from
            // writing the same temporary file.
            File tmp = new File(source.getDirectory(), tempName);
            try {
                FileUtils.encryptFile(src, tmp);
                storeFile(tmp, type);
            } finally {
                tmp.delete();
                src.delete();
            }
        }

        /**
         * Copies src byte for byte without encrypting it; readBytes decrypts variant files, so
         * content stored here must already be encrypted, as importFile ensures.
         */
        public void storeFile(File src, MediaVariant type) throws IOException {
            File dest = getVariant(type).file;

            if (!source.getDirectory().mkdirs() && !source.getDirectory().isDirectory()) {
                throw new IOException("Could not create parent directory");
            }

            FileUtils.fastCopyFile(src, dest);
        }

    /**
     * @return this mipmap once the variant file exists, error if it could not be generated
     */
    public Observable<BlobMipmap> loadAsync(MediaVariant type) {
            // Generation runs only when the observable is subscribed, on the subscriber's
            // scheduler; an exception from ensureGenerated arrives as onError.
            return Observable.fromCallable(MipmapLoader.create(this, type));
        }

        /**
         * Only THUMBNAIL and PREVIEW are checked or generated; for any other variant this returns
         * at once without checking that a file exists.
         */
        BlobMipmap ensureGenerated(MediaVariant type) throws Exception {
            MipmapState mm = getVariant(type);
            if (type == MediaVariant.THUMBNAIL || type == MediaVariant.PREVIEW) {
                if (!mm.file.exists()) {
                    MipmapState fullRes = getVariant(MediaVariant.ORIGINAL);
                    if (fullRes.file.exists()) {
                        // Builds the missing variant from the full-resolution file using the
                        // record's MIME type.
                        ThumbnailGenerator.saveThumbnailFallback(fullRes.file, mm.file, type, source.getMimeType());
                    }

                    // Checked again after generation: this throws when the original was missing or
                    // the generator wrote nothing.
                    if (!mm.file.exists()) {
                        throw new FileNotFoundException("Generation failed");
                    }
                }
            }
            return this;
        }

    /**
     * @return progress updates while download happens
     */
    public Observable<Float> download(MediaVariant type, BlobTransferManager manager) {
            MipmapState mm = getVariant(type);
            // getAndSet checks and claims the download in one atomic step; when it was already
            // true, the caller just receives the running download's subject.
            if (mm.inProgress.getAndSet(true)) {
                Logger.v("download(): download in progress for %s", mm.file);
            } else if (mm.file.exists()) {
                // The subject completes with no progress values, and this branch does not reset
                // the state, so inProgress stays set.
                mm.subject.onCompleted();
            } else if (!source.isUploaded() && type != MediaVariant.ORIGINAL && getFile(MediaVariant.ORIGINAL).exists()) {
                loadAsync(type)
                        .map(FloatOneMapper.get())
                        .startWith(0f)
                        .onErrorResumeNext(manager.download(source, type))
                        .doOnTerminate(ResetOnComplete.create(mm))
                        .subscribe(mm.subject);
            } else {
                // doOnTerminate resets the state after completion or error, so a later call can
                // start a new download.
                manager.download(source, type)
                        .doOnTerminate(ResetOnError.create(mm))
                        .subscribe(mm.subject);
            }

            // Because the subject is a BehaviorSubject, late subscribers get the latest progress
            // value. reset swaps in a new subject, so observables returned earlier stay tied to
            // the old one.
            return mm.subject.asObservable();
        }

        /**
         * Decrypts the whole variant file into memory; the stream is closed by try-with-resources,
         * and an IOException is rethrown unchecked.
         */
        public byte[] readBytes(MediaVariant type) {
            File toRead = getVariant(type).file;
            try (DecryptingInputStream is = EncryptedStreams.openEncryptedReader(toRead)) {
                return IoUtils.toByteArray(is);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        private MipmapState getVariant(MediaVariant type) {
            MipmapState retval = variants.get(type);
            if (retval == null) {
                File file = resolveFile(type);
                retval = new MipmapState(file);
                variants.put(type, retval);
            }
            return retval;
        }

        /**
         * Example: variant THUMBNAIL maps to a file named THUMBNAIL in the record's directory.
         */
        private File getDefaultFile(MediaVariant type) {
            return new File(source.getDirectory(), type.name());
        }

        /**
         * The standard location wins whenever it exists. Legacy locations are consulted only when
         * the hash has at least two characters, the app kind is PHOTOS, and the manifest type has
         * a legacy directory.
         */
        private File resolveFile(MediaVariant type) {
            File standardLocation = getDefaultFile(type);

            // The length check guards the substring(0, 2) used below.
            if (standardLocation.exists() ||
                    source.getHash() == null ||
                    source.getHash().length() < 2)
            {
                return standardLocation;
            }

            MediaManifestType kind = MediaManifestType.fromId(source.getManifestName());
            if (AlbumKindResolver.getKind() == AppType.PHOTOS && kind != null && kind.getLegacyAppDirectory() != null) {
                // Example: hash "ab12" with separator "/" gives "/ab/ab12".
                final String relativePath = File.separator + source.getHash().substring(0, 2) + File.separator + source.getHash();

                File iojFile;
                // Thumbnails are looked up under .thumbs, previews under .mids, and originals
                // directly under the legacy directory; other variants use the standard location.
                switch (type) {
                    case THUMBNAIL:
                        iojFile = new File(kind.getLegacyAppDirectory(), ".thumbs" + relativePath);
                        break;
                    case PREVIEW:
                        iojFile = new File(kind.getLegacyAppDirectory(), ".mids" + relativePath);
                        break;
                    case ORIGINAL:
                        iojFile = new File(kind.getLegacyAppDirectory(), relativePath);
                        break;
                    default:
                        return standardLocation;
                }

                // When the legacy file is not a regular file, an original is also looked for in
                // the legacy backup directory, and a hit is reported to analytics. Otherwise the
                // standard location is returned even though it does not exist.
                if (!iojFile.isFile()) {
                    if (type == MediaVariant.ORIGINAL) {
                        iojFile = new File(kind.getLegacyBackupDirectory(), relativePath);
                        if (iojFile.isFile()) {
                            App.getAnalytics().track("SYS_RESTORE_FILE", "id", source.getRecordId());
                            return iojFile;
                        }
                    }

                    iojFile = standardLocation;
                }

                return iojFile;
            } else {
                return standardLocation;
            }
        }

        /**
         * Identifies the mipmap only by the record's manifest name and record id.
         */
        @Override
        public String toString() {
            String source_dir = source.getManifestName();
            String source_file = source.getRecordId();
            return String.format("<BlobMipmap manifest=%s, record=%s>", source_dir, source_file);
        }
    }
