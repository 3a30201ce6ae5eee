/*
 * Keys under which DowngradePresenter saves and restores its state in a Bundle.
 */
package unnamed

object DowngradeBundleKeys {
    val downloadTotalKey = "download-total"
    val wasSsEnabledKey = "was-ss-enabled"
    val wasDlRequiredKey = "was-dl-required"
}
