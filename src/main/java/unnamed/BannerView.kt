/*
 * A banner view a presenter can hide and give close-aware callbacks.
 */
package unnamed

interface BannerView {

    fun hide()

    fun setListener(listener: CloseableBannerListener)
}
