/*
 * Describes what the upsell presenter asks of its screen: messages and alerts by string resource,
 * the product, title and benefits, and the state of the image, button, footer, progress and
 * refresh indicators.
 */
package unnamed

import com.galtetor.app.monetization.model.ProductInfo

interface UpsellView {
    fun showMessage(titleRes: Int, messageRes: Int)

    fun showAlert(titleRes: Int, messageRes: Int, closeOnDismiss: Boolean)

    fun showProduct(product: ProductInfo)

    fun showBenefit(benefit: UpsellFeature)

    fun showTitle(title: String)

    fun showBenefits(benefits: List<FaqEntry>)

    fun setBackVisible(visible: Boolean)

    fun setTitleRes(titleRes: Int)

    fun setRefreshing(refreshing: Boolean)

    fun refresh()

    fun setImageRes(imageRes: Int)

    fun setButtonRes(buttonRes: Int)

    fun setButtonEnabled(enabled: Boolean)

    fun setFooterVisible(visible: Boolean)

    fun setProgressVisible(visible: Boolean)
}
