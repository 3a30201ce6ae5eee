/*
 * Runs signup as two fragments swapped into one container: PIN creation, whose listener is the
 * presenter, and email entry, whose listener is this activity. Choosing an email calls
 * presenter.showPinCreated, while the view's own showPinCreated logs completion, flags the welcome
 * dialog, clears the lock requirement, opens MainActivity and finishes. Back presses reach the
 * system only when the presenter does not consume them.
 */
package com.galtetor.app.signin

import android.os.Bundle
import android.view.View
import com.galtetor.app.App
import com.galtetor.app.R
import com.galtetor.app.main.view.MainActivity
import kotlinx.android.synthetic.main.activity_signup.*
import unnamed.AnalyticsEvent
import unnamed.BaseLockActivity
import unnamed.PinEntryFragment
import unnamed.EmailListener
import unnamed.EmailFragment
import unnamed.MvpActivity
import unnamed.PinListener
import unnamed.SharedPrefs
import unnamed.SignupBackClickListener
import unnamed.SignupPinPresenter
import unnamed.SignupPinView
import unnamed.getFormattedString
import unnamed.replaceFragment

class SignupActivity : MvpActivity<SignupPinView, SignupPinPresenter>(), EmailListener, SignupPinView {
    companion object

    private val createPinFragment by lazy { PinEntryFragment.newSignupFragment() }
    private val enterEmailFragment by lazy { EmailFragment.newSignup() }

    override fun createPresenter(): SignupPinPresenter {
        return SignupPinPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        back_button.setOnClickListener(SignupBackClickListener(this))
    }

    override fun onBackPressed() {
        if (!presenter.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun setNavigationEnabled(active: Boolean) {
        back_button.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun setStep(current: Int, max: Int) {
        step.setText(getFormattedString(R.string.account_setup_step, current, max))
    }

    override fun showCreatePin() {
        createPinFragment.listener = presenter as PinListener
        // Slides in from the left, the reverse of the direction used by showPinConfirm.
        replaceFragment(createPinFragment, R.id.container, R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun showPinConfirm() {
        // The activity itself receives the email choice instead of the presenter.
        enterEmailFragment.listener = this
        replaceFragment(enterEmailFragment, R.id.container, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onEmailChosen(email: String?) {
        // Completion is handed to the presenter.
        presenter.showPinCreated()
    }

    override fun showPinCreated() {
        App.getAnalytics().track(AnalyticsEvent.SIGNUP_COMPLETE)
        // Flags the welcome dialog as required before MainActivity starts.
        SharedPrefs.setWelcomeDialogRequired(this, true)
        BaseLockActivity.clearLockRequiredIf(true)
        startActivity(MainActivity.createIntent(this))

        finish()
    }
}
