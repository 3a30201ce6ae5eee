/*
 * Loads media manifests lazily and keeps one per type id for the life of the cache. Each request
 * is a Single whose callable runs on subscription and returns the cached manifest, or loads it
 * while holding the map's lock. A fresh load also starts background work on the IO scheduler that
 * fetches thumbnails and previews, queues downloads, migrates thumbnails and syncs when backups
 * are allowed. The mutable manifestType is the default used when no type is passed.
 */
package unnamed

import com.galtetor.app.App
import com.galtetor.core.manifests.storage.StorageManifest
import com.galtetor.core.manifests.storage.media.MediaManifest
import rx.Single
import rx.schedulers.Schedulers
import rx.Completable

class MediaManifestCache(private val networkMonitor: NetworkStatusMonitor) {
    private val manifestCache = HashMap<String, MediaManifest>()

    /**
     * Default arguments read this at call time, so changing it redirects later calls but not
     * Singles already built.
     */
    var manifestType = MediaManifestType.defaultType

    fun getMediaManifestById(storageManifestId: String): Single<MediaManifest> {
        val type = MediaManifestType.fromIdOrCreate(storageManifestId)
        return mediaManifest(type)
    }

    @JvmOverloads
    fun mediaManifest(type: MediaManifestType = manifestType): Single<MediaManifest> {
        return Single.fromCallable {
            synchronized(manifestCache) {
                val id = type.id
                // Loading happens inside the lock, so concurrent requests for any type wait. A
                // failed load throws out of the callable as the Single's error and caches nothing.
                manifestCache[id] ?: loadManifest(type).also { manifestCache[id] = it }
            }
        }
    }

    /** The manifest of the current default type, as a source that the presenters share. */
    fun getManifestSource(): ManifestSource<MediaManifest> = ManifestSource(mediaManifest())

    /**
     * This gives the same result as getManifestSource.
     */
    fun getMediaManifestSource(): ManifestSource<MediaManifest> = getManifestSource()

    /** The manifest of the given type (the current default type when left out) as a shared source. */
    @JvmOverloads
    fun getMediaManifest(type: MediaManifestType = manifestType): ManifestSource<MediaManifest> =
            ManifestSource(mediaManifest(type))

    fun getStorageMode(): MediaManifestType = manifestType

    private fun loadManifest(type: MediaManifestType): MediaManifest {
        // Built-in types load only when the album kind has static manifests; otherwise require
        // throws IllegalArgumentException.
        require(AlbumKindResolver.getKind().hasStaticManifests() || !type.isBuiltIn())
        return MediaManifest.forType(type).apply { load() }.also { manifest ->
            if (type != MediaManifestType.FAKE) {
                Completable.fromAction {
                    // Fetch thumbnails and previews for records without a local original or holding a video
                    manifest.records().
                            ofType(BlobRecord2::class.java).
                            filter { !it.mipmap().getFile(MediaVariant.ORIGINAL).exists() || MimeTypes.isVideo(it.mimetype()) }.
                            toBlocking().
                            forEach {
                                // A failed download is logged, and the loop moves on to the next
                                // record.
                                try {
                                    it.mipmap().download(MediaVariant.THUMBNAIL, App.getFileStore())
                                    it.mipmap().download(MediaVariant.PREVIEW, App.getFileStore())
                                } catch (e: Exception) {
                                    Logger.e(e, "error downloading blob")
                                }
                            }

                    App.getBilling().queueDownloads(manifest as StorageManifest)

                    ThumbnailMigration.migrateThumbnails(manifest)
                    if (networkMonitor.getLatestStatus().isBackupAllowed()) {
                        if (MigrationPrefs(App.getInstance()).isNonIncrementalSync(manifest.manifestId())) {
                            // The flag is cleared only after nonIncrementalSync returns, so a
                            // throw leaves it set for the next load.
                            manifest.nonIncrementalSync()
                            MigrationPrefs(App.getInstance()).setNonIncrementalSync(manifest.manifestId(), false)
                        } else {
                            manifest.sync()
                        }
                    }
                }.
                        subscribeOn(Schedulers.io()).
                        subscribe()
            }
        }
    }
}
