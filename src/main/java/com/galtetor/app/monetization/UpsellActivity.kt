/*
 * Renders an upgrade offer screen that a presenter drives through UpsellView callbacks, each of
 * which writes a resource, text or visibility into a view from the activity_upsell layout or opens
 * a dialog. onCreate wires the buy, downgrade and back buttons and two vertical lists, routing
 * feature-list clicks to the presenter. The presenter learns of the lifecycle through onShow on
 * resume, onHide on pause and onReset on destroy, and gets the first chance at activity results.
 * When hardUpsell is set, which is the default when the extra is absent, the back button is hidden
 * and system back goes home instead of closing.
 */
package com.galtetor.app.monetization

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.PluralsRes
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.galtetor.app.App
import com.galtetor.app.R
import com.galtetor.app.monetization.model.ProductInfo
import kotlinx.android.synthetic.main.activity_upsell.*
import unnamed.BackClickListener
import unnamed.BaseLockActivity
import unnamed.DialogUtils
import unnamed.DismissFinishListener
import unnamed.DismissToMainListener
import unnamed.DisplayUtils
import unnamed.DowngradeDialogFactory
import unnamed.FaqAdapter
import unnamed.FaqEntry
import unnamed.FeatureAdapter
import unnamed.OpenPresenterClickListener
import unnamed.PlanLookup
import unnamed.PresenterFactory
import unnamed.PresenterRefreshClickListener
import unnamed.TintedIconDrawable
import unnamed.SOURCE_KEY
import unnamed.UpsellFeature
import unnamed.hardUpsellKey
import unnamed.UpsellPresenter
import unnamed.UpsellView
import unnamed.extraWithDefaultDelegate
import unnamed.requiredExtraDelegate

class UpsellActivity : BaseLockActivity(), UpsellView {
    /**
     * Defaults to true, so a launch without this extra is treated as a hard upsell.
     */
    internal val hardUpsell: Boolean by extraWithDefaultDelegate(hardUpsellKey, true)
    /**
     * Passed into the downgrade dialog built in setProgressVisible.
     */
    internal val source: String by requiredExtraDelegate(SOURCE_KEY)
    /**
     * Computed once on first use; setProgressVisible is its only reader here.
     */
    internal val accountStatus by lazy { PlanLookup(this).invoke() }
    /**
     * Created on first access; onCreate already touches it when building the feature adapter, so
     * it exists before onResume calls onShow.
     */
    internal val presenter: UpsellPresenter by lazy { PresenterFactory(this).invoke() }
    /**
     * Tracks the progress dialog opened by setButtonEnabled(true); null whenever no dialog is
     * tracked.
     */
    private var progressDialog: Dialog? = null

    override fun setImageRes(@DrawableRes resId: Int) {
        // Tints the icon with the primary color before placing it in the banner.
        val drawable = TintedIconDrawable(this, resId, R.color.colorPrimary)
        banner.setImageDrawable(drawable)
    }

    override fun setTitleRes(@StringRes resId: Int) {
        headlineView.setText(resId)
    }

    override fun setButtonRes(@StringRes resId: Int) {
        // Writes into subtitle, the same view showTitle and showMessage set, so whichever of the
        // three runs last decides the text.
        subtitle.setText(getString(resId))
    }

    override fun showTitle(subhead: String) {
        subtitle.text = subhead
    }

    override fun showProduct(product: ProductInfo) {
        price.text = getString(R.string.upgrade_button_format, product.formattedPrice)
    }

    override fun setBackVisible(visible: Boolean) {
        price.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setRefreshing(visible: Boolean) {
        // showBenefits reads this container's visibility to pick its padding, so this call should
        // come first for the padding to match.
        downgradeContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showBenefits(faqs: List<FaqEntry>) {
        // The adapter gets its own mutable copy of the list.
        faqList.adapter = FaqAdapter(faqs.toMutableList())
        // Top padding of 24dp applies only with entries present and the container not visible: 3
        // entries with the container GONE get padding, while an empty list or a visible container
        // gets 0.
        if (faqs.size > 0 && downgradeContainer.visibility != View.VISIBLE) {
            faqList.setPadding(0, DisplayUtils.dpToPx(this, 24), 0, 0)
        } else {
            faqList.setPadding(0, 0, 0, 0)
        }
    }

    override fun setButtonEnabled(show: Boolean) {
        if (show) {
            // A new dialog opens only when none is tracked or the tracked one has stopped showing,
            // so repeated true calls do not stack dialogs.
            if (progressDialog == null || progressDialog?.isShowing == false) {
                // Indeterminate and not cancelable by the user; setButtonEnabled(false) dismisses
                // it.
                progressDialog = ProgressDialog.show(this, getString(R.string.giveaway_redeem_loading_header), getString(R.string.giveaway_redeem_loading_body), true, false)
            }
        } else {
            DialogUtils.dismissSafely(progressDialog)
            // Clearing the field lets the next true call open a fresh dialog.
            progressDialog = null
        }
    }

    override fun setFooterVisible(visible: Boolean) {
        buy.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showAlert(textRes: Int, contentDescriptionRes: Int, dismissToMain: Boolean) {
        val dialog = DialogUtils.showMessageDialog(this, textRes, contentDescriptionRes)
        // A null dialog gets no listener; otherwise dismissing it runs DismissFinishListener.
        if (dismissToMain && dialog != null) {
            dialog.setOnDismissListener(DismissFinishListener(this))
        }
    }

    override fun showBenefit(benefit: UpsellFeature) {
        // Only four features map to a layout; any other value returns without showing anything.
        val layoutRes = when (benefit) {
            UpsellFeature.USE_EVERY_FEATURE -> {
                R.layout.view_upsell_use_every_feature
            }
            UpsellFeature.BIGGER_PRIVATE_CLOUD -> {
                R.layout.view_upsell_biggest_private_cloud
            }
            UpsellFeature.SPACE_SAVER -> {
                R.layout.view_upsell_space_saver
            }
            UpsellFeature.TRASH_RECOVERY -> {
                R.layout.view_upsell_trash_recovery
            }
            else -> {
                return
            }
        }

        val view = LayoutInflater.from(this).inflate(layoutRes, null)
        // BadTokenException, raised when the window can no longer host a dialog, is caught and
        // ignored, so the call then does nothing.
        try {
            val builder = AlertDialog.Builder(this)
            builder.setView(view)
            builder.setCancelable(true)
            builder.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    override fun refresh() {
        DialogUtils.showCompletionDialog(this, DismissToMainListener(this))
    }

    override fun setProgressVisible(visible: Boolean) {
        // Each call asks DialogUtils for a new fragment tagged downgrade, passing source,
        // accountStatus and the inverse of visible.
        DialogUtils.showDialogFragment(this, DowngradeDialogFactory.newInstance(source, !visible, accountStatus), "downgrade")
    }

    override fun showMessage(@PluralsRes resId: Int, quantity: Int) {
        // Quantity both selects the plural form and fills its placeholder, so 3 yields the form
        // for 3 with 3 inserted.
        subtitle.text = DisplayUtils.getQuantityString(this, resId, quantity, quantity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upsell)

        buy.setOnClickListener(OpenPresenterClickListener(this))
        downgrade.setOnClickListener(PresenterRefreshClickListener(this))

        benefitList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is off so this list does not scroll independently inside its parent.
        benefitList.isNestedScrollingEnabled = false
        benefitList.adapter = FeatureAdapter().apply {
            // Feature clicks go straight to the presenter.
            listener = presenter
        }

        // The FAQ list gets its adapter later, in showBenefits.
        faqList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        faqList.isNestedScrollingEnabled = false

        back.setOnClickListener(BackClickListener(this))
        if (hardUpsell) {
            back.visibility = View.GONE
        }
    }

    override fun onResume() {
        // The lock screen is skipped when this screen does not require an unlock.
        if (!requiresUnlock()) {
            BaseLockActivity.clearLockRequiredIf(true)
        }
        super.onResume()
        // onShow runs after super.onResume, and onHide and onReset run after their super calls
        // too.
        presenter.onShow()
    }

    override fun onPause() {
        super.onPause()
        presenter.onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onReset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A true return means the presenter consumed the result; otherwise the base class handles
        // it.
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun requiresUnlock(): Boolean {
        // Always false, so onResume always clears the lock requirement.
        return false
    }

    fun themeResId(): Int {
        return super.getLightThemeRes()
    }

    override fun onBackPressed() {
        if (hardUpsell) {
            App.goHome()
        } else {
            super.onBackPressed()
        }
    }
}
