/*
 * Shows the downgrade dialog and acts as DowngradeView for a DowngradePresenter, which it creates
 * lazily from the arguments set by DowngradeDialogFactory. Android lifecycle callbacks drive the
 * presenter: onCreate restores its state, onResume starts its updates, onSaveInstanceState saves
 * it, and cancelling the dialog cancels the downgrade. The presenter pushes text, progress and the
 * confirm button state back through the view methods. The AlertDialog is built once and returned
 * from onCreateDialog, and its buttons exist only after DialogFragment shows it in onStart.
 */
package unnamed

import com.galtetor.app.R
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import butterknife.bindView

import com.galtetor.core.utilities.FileUtils

/**
 * Dialog that walks the user through downgrading to Basic.
 */
class DowngradeDialogFragment : PrivateDialogFragment(), DowngradeView {
    private val title: TextView by bindView(R.id.title)

    private val wifiOnlyContainer: View by bindView(R.id.wifi_only_wrapper)

    private val wifiOnlySwitch: AppCompatCheckBox by bindView(R.id.wifi_only_checkBox)

    private val instructions: TextView by bindView(R.id.instructions)

    private val spaceRequired: TextView by bindView(R.id.space_required)

    private val remainingDownloads: TextView by bindView(R.id.remaining_downloads)

    private val progressBar: ProgressBar by bindView(R.id.progress_bar)

    private val viewSwitcher: ViewSwitcher by bindView(R.id.viewSwitcher)

    private val source: String by argumentDelegate(SOURCE_KEY)
    /**
     * BASIC is the value given to or when fromCode yields no plan type for the stored code.
     */
    private val accountStatus: PlanType by lazy {
        PlanType.fromCode(getArgument<Number>(DowngradeDialogFactory.accountStatusKey).toInt())
                .or(PlanType.BASIC)
    }
    private val confirmOnly by argumentDelegate<Boolean>(DowngradeDialogFactory.confirmOnlyKey)

    /**
     * The literal is larger than Int.MAX_VALUE, so Kotlin types it as Long and toInt is needed.
     */
    private val enabledColor = 0xFFFF4B42.toInt()
    private val disabledColor = 0x42000000

    /**
     * Paid plans (PRO, PAYING, FREE_PREMIUM, PAYING_UNLIMITED) get paidFlowPricing, and every
     * other status, TRIAL included, gets trialFlowPricing. The fragment is passed as both the
     * lifecycle provider and the view. This is first touched in onCreate, so the arguments must
     * already be set by then.
     */
    private val presenter: DowngradePresenter by lazy {
        val activity = privateActivity
        val events = if (accountStatus == PlanType.PRO || accountStatus == PlanType.PAYING
                || accountStatus == PlanType.FREE_PREMIUM || accountStatus == PlanType.PAYING_UNLIMITED) {
            paidFlowPricing
        } else if (accountStatus == PlanType.TRIAL) {
            trialFlowPricing
        } else {
            trialFlowPricing
        }
        DowngradePresenter(activity, this, this, events, source)
    }

    /**
     * The negative button cancels the dialog, which reaches onCancel and so cancelDowngrade; the
     * positive button asks the presenter to confirm.
     */
    private val alertDialog by lazy {
        AlertDialog.Builder(privateActivity).run {
            setView(R.layout.fragment_downgrade_dialog)
            setNegativeButton(R.string.cancel, CancelDialogListener)
            setPositiveButton(R.string.ok) { _, _ -> presenter.confirmDowngrade() }
            create()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here; with a null bundle it keeps its initial values.
        presenter.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        presenter.onShow()

        // The presenter receives the checkbox state as it is at click time.
        wifiOnlyContainer.setOnClickListener { presenter.setSpaceSaverEnabled(wifiOnlySwitch.isChecked) }

        // Child 0 is shown when confirmOnly is set, child 1 otherwise.
        viewSwitcher.displayedChild =
                if (confirmOnly) 0 else 1
    }

    override fun onStart() {
        super.onStart()
        // The AlertDialog creates its buttons when it is shown, which super.onStart does, so
        // getButton must come after that call. The positive button starts in disabledColor until
        // setConfirmEnabled(true) changes it.
        alertDialog.apply {
            getButton(Dialog.BUTTON_POSITIVE).setTextColor(disabledColor)
            getButton(Dialog.BUTTON_NEGATIVE).setTextColor(DisplayUtils.resolveThemeAttribute(privateActivity, R.attr.text50))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // This runs before the dialog goes away, so downloads are stopped and space saver is
        // restored.
        presenter.cancelDowngrade()
        super.onCancel(dialog)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        presenter.saveState(bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return alertDialog
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setInstructions(subtitle: String) {
        instructions.text = subtitle
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        // getButton returns null before the dialog is shown, so calls made earlier change nothing.
        val ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (ok != null) {
            ok.isEnabled = enabled
            ok.setTextColor(if (enabled) enabledColor else disabledColor)
        }
    }

    override fun showIdleState() {
        title.text = getString(R.string.downgrade_title_idle)
        instructions.text = getString(R.string.downgrade_instructions_idle)
    }

    override fun setWifiOnlyChecked(checked: Boolean) {
        wifiOnlySwitch.isChecked = checked
    }

    override fun setSpaceRequired(bytes: Long) {
        // Zero is written as a fixed string instead of going through the formatter.
        spaceRequired.text = if (bytes == 0L) "0 MB" else FileUtils.formatDecimalSize(bytes)
    }

    override fun showProgress(done: Int, total: Int, percent: Int) {
        if (!isDetached && !isRemoving) {
            try {
                // When done is below total, live progress is shown. Any other case, such as the
                // presenter's showProgress(total, total, 0) when finished, shows the ready state
                // with the bar at 100 and leaves the percent argument unused.
                if (done < total) {
                    progressBar.visibility = View.VISIBLE
                    title.setText(R.string.downgrade_in_progress)
                    instructions.setText(R.string.downgrade_instructions_idle)
                    remainingDownloads.text = getString(R.string.downgrade_remaining_fraction, done, total)
                    progressBar.progress = percent
                    wifiOnlyContainer.visibility = View.VISIBLE
                } else {
                    setConfirmEnabled(true)
                    title.setText(R.string.downgrade_ready)
                    instructions.setText(R.string.downgrade_instructions_ready)
                    remainingDownloads.text = getString(R.string.downgrade_remaining_fraction, total, total)
                    progressBar.progress = 100
                    wifiOnlyContainer.visibility = View.GONE
                }
            } catch (e: IllegalStateException) {
                // fragment is no longer attached
            }
        }
    }

    override fun dismissAndFinish() {
        // This dismisses the dialog and then also finishes the host activity.
        dismiss()
        privateActivity.finish()
    }
}
