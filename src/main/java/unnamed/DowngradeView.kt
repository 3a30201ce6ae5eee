/*
 * Display operations that DowngradePresenter calls to update the dialog; DowngradeDialogFragment
 * implements them.
 */
package unnamed

interface DowngradeView {
    fun setTitle(title: String)
    fun setInstructions(instr: String)
    fun setConfirmEnabled(enabled: Boolean)
    fun showIdleState()
    fun setWifiOnlyChecked(wifiOnly: Boolean)
    fun setSpaceRequired(bytes: Long)
    /**
     * The fragment treats progressInt at or above totalBytes as finished.
     */
    fun showProgress(progressInt: Int, totalBytes: Int, percentSolid: Int)
    fun dismissAndFinish()
}
