/*
 * Runs an invitation signup flow in one container, swapping in one of three lazily built fragments
 * as CreatePinPresenter calls back through CreatePinView. Each swap first points the fragment's
 * listener at the presenter, cast to the matching listener interface, then replaces the container
 * with slide animations. Back presses go to the presenter first and fall through to the system
 * only when it returns false. showEmailError ends the flow: it logs the valid invitation code
 * event, clears the lock requirement, starts MainActivity and finishes.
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
import unnamed.CreatePinPresenter
import unnamed.CreatePinView
import unnamed.EmailListener
import unnamed.EmailFragment
import unnamed.InvitationFragment
import unnamed.InvitationListener
import unnamed.InvitedBackClickListener
import unnamed.MvpActivity
import unnamed.PinListener
import unnamed.getFormattedString
import unnamed.replaceFragment

class InvitedActivity : MvpActivity<CreatePinView, CreatePinPresenter>(), CreatePinView {
    companion object
    /**
     * Each fragment is built once and reused across swaps, so values set on it, such as email,
     * stay on that instance.
     */
    private val enterInvitationCodeFragment by lazy { InvitationFragment() }
    private val createPinFragment by lazy { PinEntryFragment.newInvitedFragment() }
    private val enterEmailFragment by lazy { EmailFragment.newSignup() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        back_button.setOnClickListener(InvitedBackClickListener(this))
    }

    override fun createPresenter(): CreatePinPresenter {
        return CreatePinPresenter()
    }

    override fun onBackPressed() {
        if (!presenter.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun setStep(current: Int, max: Int) {
        step.setText(getFormattedString(R.string.account_setup_step, current, max))
    }

    override fun setNavigationEnabled(active: Boolean) {
        back_button.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun clearInput() {
        // The cast throws at runtime unless the presenter implements InvitationListener; the other
        // swaps have the same requirement for their interfaces.
        enterInvitationCodeFragment.listener = presenter as InvitationListener
        replaceFragment(enterInvitationCodeFragment, R.id.container, R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun setSaving(pending: Boolean) {
        createPinFragment.listener = presenter as PinListener
        // pending picks the direction: true slides in from the right and out to the left, false
        // the reverse.
        replaceFragment(createPinFragment, R.id.container, if (pending) R.anim.slide_in_right else R.anim.slide_in_left, if (pending) R.anim.slide_out_left else R.anim.slide_out_right)
    }

    override fun showInvitationCode(invitationCode: String) {
        enterEmailFragment.listener = presenter as EmailListener
        // The invitation code is stored in the fragment's email field before it is shown.
        enterEmailFragment.email = invitationCode
        replaceFragment(enterEmailFragment, R.id.container, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun showEmailError() {
        App.getAnalytics().track(AnalyticsEvent.SIGNUP_VALID_INVITATION_CODE_ENTERED)
        BaseLockActivity.clearLockRequiredIf(true)
        startActivity(MainActivity.createIntent(this))
        finish()
    }
}
