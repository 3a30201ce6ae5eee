package unnamed

import com.galtetor.core.manifests.storage.StorageManifest
import rx.Single

/**
 * These hooks do nothing; calling them has no effect.
 */
fun initActivity(activity: AppState) {
}

fun bindManifest(activity: AppState, manifest: Single<out StorageManifest>) {
}

fun releaseActivity(activity: AppState) {
}
