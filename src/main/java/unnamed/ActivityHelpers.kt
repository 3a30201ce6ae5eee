package unnamed

import com.galtetor.core.manifests.storage.StorageManifest

/**
 * These hooks do nothing; calling them has no effect.
 */
fun initActivity(activity: AppState) {
}

fun bindManifest(activity: AppState, manifest: hsn<out StorageManifest>) {
}

fun releaseActivity(activity: AppState) {
}
