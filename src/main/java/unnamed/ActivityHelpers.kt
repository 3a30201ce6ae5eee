/*
 * Top-level hooks that take a BaseLockActivity; bindManifest also takes a Single of
 * StorageManifest, and each returns Unit.
 */
package unnamed

import com.galtetor.core.manifests.storage.StorageManifest
import rx.Single

fun initActivity(activity: BaseLockActivity) {
}

fun bindManifest(activity: BaseLockActivity, manifest: Single<out StorageManifest>) {
}

fun releaseActivity(activity: BaseLockActivity) {
}
