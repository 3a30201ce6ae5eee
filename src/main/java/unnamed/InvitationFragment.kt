/*
 * Shows an invitation screen with a code field and a name field, each with its own watcher, and a
 * submit button that sends the code to InvitationPresenter.submitCode. The presenter drives the
 * screen through LoadingView. Here setResendLoading enables or disables the submit button, and
 * setLoading locks the fields and the host activity's navigation during the request. After a
 * successful check, notifySubmitted passes the current code and name to listener.
 */
package unnamed

import com.galtetor.app.R
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

class InvitationFragment : PresenterFragment<LoadingView>(), LoadingView {
    var listener: InvitationListener? = null
    /**
     * Captured from the layout's button text on the first setLoading call, then restored when
     * loading ends.
     */
    private var submitLabel = ""

    override fun createPresenter() = InvitationPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_invitation, container, false)
        view.findViewById<TextInputEditText>(R.id.invitation_code)!!.addTextChangedListener(InvitationCodeWatcher(this))
        view.findViewById<TextInputEditText>(R.id.name)!!.addTextChangedListener(InvitationNameWatcher(this))
        view.findViewById<Button>(R.id.submit)!!.setOnClickListener {
            (presenter as InvitationPresenter).submitCode(
                this@InvitationFragment.view!!.findViewById<TextInputEditText>(R.id.invitation_code)!!.trimmedText
            )
        }
        return view
    }

    override fun showError(msg: Int?, vararg formatArgs: Any) {
        if (msg == null) {
            view!!.findViewById<TextInputLayout>(R.id.invitation_code_text_layout)!!.error = null
        } else {
            val message = if (formatArgs.isNotEmpty()) getString(msg, *formatArgs) else getString(msg)
            view!!.findViewById<TextInputLayout>(R.id.invitation_code_text_layout)!!.error = message
        }
    }

    override fun setLoading(loading: Boolean) {
        setActivityBusy(loading)
        view!!.findViewById<TextInputEditText>(R.id.invitation_code)!!.isEnabled = !loading
        view!!.findViewById<TextInputEditText>(R.id.name)!!.isEnabled = !loading
        view!!.findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = if (loading) View.VISIBLE else View.GONE
        // The label is read only while submitLabel is blank, so the blanked loading text is never
        // stored as the label.
        if (submitLabel.isBlank()) {
            submitLabel = view!!.findViewById<Button>(R.id.submit)!!.text.toString()
        }
        view!!.findViewById<Button>(R.id.submit)!!.text = if (loading) "" else submitLabel
        // Enables submit whenever loading ends, without rechecking the code and name lengths.
        setResendLoading(!loading)
    }

    private fun setActivityBusy(busy: Boolean) {
        val activity = activity
        // The activity is touched only when it implements PinStepView, and not while this fragment
        // is being removed.
        if (!isRemoving && activity is PinStepView) {
            activity.setNavigationEnabled(!busy)
        }
    }

    override fun setResendLoading(enabled: Boolean) {
        // The presenter calls this with its combined code-and-name validity.
        view!!.findViewById<Button>(R.id.submit)!!.isEnabled = enabled
    }

    override fun showHelp() {
        // This screen has no help view, and its presenter never asks for one.
    }

    override fun notifySubmitted() {
        // Sends both fields' trimmedText as they read when the presenter reports success.
        listener?.onSubmit(
            view!!.findViewById<TextInputEditText>(R.id.invitation_code)!!.trimmedText,
            view!!.findViewById<TextInputEditText>(R.id.name)!!.trimmedText
        )
    }
}
