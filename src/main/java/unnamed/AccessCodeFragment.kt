/*
 * Shows the access-code entry screen and serves as its presenter's view. onCreateView hands the
 * code field, submit button and resend button to listener objects, and the presenter then drives
 * the screen through setLoading, setEmailSending, showMessage, setEmail and the other view
 * methods. Both busy states blank a button's label behind a progress bar, lock the input, and ask
 * a PinStepView host activity to disable navigation. Widgets are reached through findCachedView,
 * whose cache is emptied in onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.app.AlertDialog
import android.support.design.widget.TextInputLayout
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.galtetor.app.App
import com.galtetor.app.R
import java.util.HashMap
import java.util.Locale

class AccessCodeFragment : PresenterFragment<AccessCodeView>(),
        AccessCodeView {

    /**
     * Original submit text, captured the first time setLoading runs so it can be restored when
     * loading ends; null until then.
     */
    private var submitLabel: String? = null
    /**
     * Same for the resend button, captured in setEmailSending.
     */
    private var resendLabel: String? = null
    /**
     * Receives onResend from navigateHome; may stay null, and then navigateHome does nothing.
     */
    internal var listener : ResendListener? = null

    companion object {
        @JvmField val factory = AccessCodeFragmentFactory2()
        val argKey : String = "access-code";
    }

    override fun createPresenter(): AccessCodePresenter {
        // Reads the code stored by AccessCodeFragmentFactory2.newFragment; null when the fragment
        // was built without one, since no arguments bundle is set then.
        return AccessCodePresenter(accessCode = arguments?.getString(factory.argKey, null))
    }

    override val lifecycle: BaseFragment
        get() = this

    fun getPresenterView(): AccessCodeFragment {
        return this
    }

    fun setListener(listener: ResendListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_access_code, container, false)
        // Each !! throws if the inflated layout lacks that id.
        view.findViewById<TextInputEditText>(R.id.access_code)!!.addTextChangedListener(AccessCodeFragmentWatcher(this, view))
        view.findViewById<Button>(R.id.submit)!!.setOnClickListener(AccessCodeClickListener(this, view))
        view.findViewById<Button>(R.id.resend_code)!!.setOnClickListener(RecoveryClickListener(this))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen tracks another view.
        App.getAnalytics().track(AnalyticsEvent.ACCESS_CODE_SCREEN_VIEW)
    }

    /**
     * Each cast below throws if the fragment has no view, because findCachedView then returns
     * null.
     */
    override fun setLoading(isLoading: Boolean) {
        notifyLoading(isLoading)
        (findCachedView(R.id.access_code) as TextInputEditText).setEnabled(!isLoading)
        (findCachedView(R.id.progress_bar_submit) as ProgressBar).setVisibility(if (isLoading) View.VISIBLE else View.GONE)
        // The label must be captured before the next line blanks it; reversed, a first call with
        // isLoading true would save an empty string and the button would stay blank.
        if (submitLabel == null) submitLabel = (findCachedView(R.id.submit) as Button).text.toString()
        (findCachedView(R.id.submit) as Button).text = (if (isLoading) "" else submitLabel)
        setFormEnabled(!isLoading)
        (findCachedView(R.id.resend_code) as Button).setEnabled(!isLoading)
    }

    override fun setEmailSending(sending: Boolean) {
        notifyLoading(sending)
        (findCachedView(R.id.progress_bar_resend) as ProgressBar).setVisibility(if (sending) View.VISIBLE else View.GONE)
        // Captured before blanking, for the same reason as in setLoading.
        if (resendLabel == null) resendLabel = (findCachedView(R.id.resend_code) as Button).text.toString()
        (findCachedView(R.id.resend_code) as Button).text = (if (sending) "" else resendLabel)
        (findCachedView(R.id.resend_code) as Button).setEnabled(!sending)
        setFormEnabled(!sending)
        (findCachedView(R.id.access_code) as TextInputEditText).setEnabled(!sending)
    }

    private fun notifyLoading(loading: Boolean) {
        val activity = activity
        // Skipped while the fragment is being removed, and hosts that are not a PinStepView are
        // left alone.
        if (!isRemoving && activity is PinStepView) {
            activity.setNavigationEnabled(!loading)
        }
    }

    override fun setFormEnabled(enabled: Boolean) {
        (findCachedView(R.id.submit) as Button).setEnabled(enabled)
    }

    /** Submit is enabled only while the entered code can be sent. */
    override fun setInputEnabled(enabled: Boolean) {
        setFormEnabled(enabled)
    }

    override fun setRetryVisible(visible: Boolean) {
        (findCachedView(R.id.resend_code) as Button).setEnabled(visible)
    }

    override fun showMessage(message: Int?, vararg params: Any) {
        // A null message clears the field's error; with params, e.g. showMessage(id, 3), the text
        // comes from getString(id, 3).
        if (message == null) {
            (findCachedView(R.id.access_code_text_layout) as TextInputLayout).error = null
        } else {
            val resolvedMessage = if (params.isNotEmpty()) getString(message, *params) else getString(message)
            (findCachedView(R.id.access_code_text_layout) as TextInputLayout).error = resolvedMessage
        }
    }

    override fun showAuthenticationRequired() {
        // Falls back to US when the configuration has no locale; only its language code, e.g. en,
        // goes into the link.
        val locale = this.resources.configuration.locale ?: Locale.US
        val urlParams = Locale.ENGLISH
        val formattedUrl = String.format(urlParams,"http://support.example/hc/%s/articles/203048894?source=app", locale.language)
        val message = resources.getString(R.string.dialog_recovery_email_message)
        // The link fills the format placeholder of the dialog message.
        val formattedMessage = String.format(message, formattedUrl)
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_recovery, null)
                ?: throw AssertionError("fix your layout")
        // Parsed as HTML and given LinkMovementMethod so the link in the message can be tapped.
        content.findViewById<TextView>(R.id.description)!!.text = Html.fromHtml(formattedMessage)
        content.findViewById<TextView>(R.id.description)!!.movementMethod = LinkMovementMethod.getInstance()
        val builder = AlertDialog.Builder(activity)
        builder.setView(content)
        builder.setPositiveButton(R.string.okay, FrontDoorDialogListener(this))
        val dialog = builder.create()
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            // the hosting window may already be gone
        }
    }

    override fun setEmail(accessCode: String) {
        // Only fills an empty or blank field, so text the user already typed is kept.
        val existingCode = (findCachedView(R.id.access_code) as TextInputEditText).trimmedText
        if (existingCode.isNullOrBlank()) {
            (findCachedView(R.id.access_code) as TextInputEditText).setText(accessCode)
        }
    }

    override fun navigateHome() {
        // Forwards to the listener given to setListener; does nothing when none is set.
        listener?.onResend()
    }

    fun showResendResult(resent: Boolean) {
        // Clears any error and the typed code before the toast; true picks access_code_resent,
        // false access_code_sent.
        showMessage(null)
        (findCachedView(R.id.access_code) as TextInputEditText).setText(null as CharSequence?)
        val messageId = if (resent) R.string.access_code_resent else R.string.access_code_sent
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show()
    }

    /**
     * Maps view ids to views looked up in the current view hierarchy.
     */
    private val viewCache : MutableMap<Int, View?> = HashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // A cached null counts as a miss, so an id not found earlier is searched for again on each
        // call.
        var found = viewCache[id]
        if (found == null) {
            // Returns null without caching when the fragment has no view.
            val root = view ?: return null
            found = root.findViewById<View>(id)
            viewCache[id] = found
        }
        return found
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here keeps views from the old hierarchy from being returned after the
        // view is recreated.
        clearViewCache()
    }

}
