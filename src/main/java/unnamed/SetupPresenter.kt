/*
 * Reuses the upsell presenter with basic events; after the base product display, it sets the
 * onboarding title and button, shows the footer and back control, and stops refreshing.
 */
package unnamed

import com.galtetor.app.R

class SetupPresenter(activity: BaseLockActivity, view: UpsellView, source: String) : UpsellPresenter(activity, view, source, basicEvents) {
    private val view2: UpsellView = view

    override fun showProduct() {
        super.showProduct()

        this.view2.setTitleRes(R.string.onboarding_first_title)
        view2.setButtonRes(R.string.onboarding_try_first)
        view2.setFooterVisible(true)
        view2.setBackVisible(true)
        view2.setRefreshing(false)
    }
}
