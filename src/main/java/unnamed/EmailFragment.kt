/*
 * Shows one email screen for either signup or login. The factory stores a type in the arguments,
 * and createPresenter picks the presenter from it. Each keystroke sends the field's trimmedText to
 * the presenter for validation, and the submit button sends it to submit together with the email
 * property. The presenter then drives the screen back through the EmailView methods, setting
 * loading, errors and labels, and on success notifyEmailSubmitted hands the field's text to
 * listener. The view methods dereference view!!, so they may only run while the fragment's view
 * exists.
 */
package unnamed

import com.galtetor.app.R
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.galtetor.app.App

class EmailFragment : PresenterFragment<EmailView>(), EmailView {
    /**
     * Read lazily from the arguments set by newInstance, so the first read happens when
     * createPresenter runs.
     */
    private val type by lazy { arguments.getString(presenterTypeKey) }
    var listener: EmailListener? = null
    private var submitLabel = ""
    /**
     * Passed as the second argument of submit, which the presenter receives as its inviteCode.
     */
    var email: String? = null

    /**
     * Handed to performSubmit so the request can be bound to this fragment.
     */
    override val lifecycle: BaseFragment
        get() = self()

    fun self(): EmailFragment {
        return this
    }

    override fun createPresenter(): EmailPresenter {
        // Only the exact value "signup" yields SignupPresenter; "login" and any other value yield
        // LoginPresenter.
        return if (type == signupType) SignupPresenter() else LoginPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email, container, false)
        view.findViewById<TextInputEditText>(R.id.email)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Nothing to do
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            // Runs on every edit, so the submit button's enabled state follows each keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (presenter as EmailPresenter).onEmailChanged(
                    view.findViewById<TextInputEditText>(R.id.email)!!.trimmedText
                )
            }
        })
        view.findViewById<Button>(R.id.submit)!!.setOnClickListener {
            (presenter as EmailPresenter).submit(
                view.findViewById<TextInputEditText>(R.id.email)!!.trimmedText,
                email
            )
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        App.analytics().track(AnalyticsEvent.EMAIL_SCREEN_VIEW)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        view!!.findViewById<Button>(R.id.submit)!!.setEnabled(enabled)
    }

    override fun showError(msg: Int?, vararg formatArgs: Any) {
        if (msg == null) {
            view!!.findViewById<TextInputLayout>(R.id.email_text_layout)!!.error = null
        } else {
            // With format arguments, such as the email that showApiError passes, the resource
            // string is formatted; without them it is used as is.
            val message = if (formatArgs.isNotEmpty()) getString(msg, *formatArgs) else getString(msg)
            view!!.findViewById<TextInputLayout>(R.id.email_text_layout)!!.error = message
        }
    }

    override fun showTitle(title: Int) {
        view!!.findViewById<TextView>(R.id.title)!!.setText(title)
    }

    override fun showInstructions(instructions: Int) {
        view!!.findViewById<TextView>(R.id.instructions)!!.setText(instructions)
    }

    fun setEmailText(newEmail: String) {
        view!!.findViewById<TextInputEditText>(R.id.email)!!.setText(newEmail)
    }

    override fun setLoading(loading: Boolean) {
        view!!.findViewById<TextInputEditText>(R.id.email)!!.isEnabled = !loading
        view!!.findViewById<ProgressBar>(R.id.progress_bar)!!.visibility = if (loading) View.VISIBLE else View.GONE
        // The label is blanked while loading so only the progress bar shows. It is then restored
        // from submitLabel, which stays empty until setSubmitText runs.
        view!!.findViewById<Button>(R.id.submit)!!.text = if (loading) "" else submitLabel
        setSubmitEnabled(!loading)
    }

    override fun prefillEmail(guessedEmail: String) {
        val currentText = view!!.findViewById<TextInputEditText>(R.id.email)!!.trimmedText
        // A guess only fills an empty field, so typed text is kept and the first non-blank prefill
        // wins. The guess is also validated directly so the submit button is enabled for it.
        if (currentText.isNullOrBlank()) {
            setEmailText(guessedEmail)
            (presenter as EmailPresenter).onEmailChanged(guessedEmail)
        }
    }

    override fun setSubmitText(textId: Int) {
        // Kept so that setLoading can restore the label after blanking it.
        submitLabel = getString(textId)
        view!!.findViewById<Button>(R.id.submit)!!.text = submitLabel
    }

    override fun setPinText(text: String?) {
        view!!.findViewById<TextView>(R.id.pin)!!.text = text ?: ""
    }

    override fun notifyEmailSubmitted() {
        // Reads the field when the callback runs, not the value that was submitted; the field is
        // disabled while loading.
        listener?.onEmailChosen(view!!.findViewById<TextInputEditText>(R.id.email)!!.trimmedText)
    }

    companion object {

        private val signupType: String
            get() = "signup"

        private val loginType: String
            get() = "login"

        private val presenterTypeKey: String
            get() = "presenter-type"

        fun newSignup(): EmailFragment {
            return newInstance(signupType)
        }

        fun newLogin(): EmailFragment {
            return newInstance(loginType)
        }

        /**
         * The parameter holds whichever type the caller passes, stored under presenterTypeKey for
         * the lazy type property.
         */
        private fun newInstance(loginType: String): EmailFragment {
            val fragment = EmailFragment()
            val args = Bundle()
            args.putString(presenterTypeKey, loginType)
            fragment.arguments = args
            return fragment
        }
    }
}
