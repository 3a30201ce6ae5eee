/*
 * Drives login through email entry, access code verification and PIN entry, swapping lazily built
 * fragments into one container as LoginPresenter2 calls LoginView methods. Each step sets the back
 * button's visibility, which onBackPressed also reads, so hiding it blocks system back too. A
 * launch or restored state carrying an access code skips straight to verification. showPinCreated
 * logs completion, clears the lock requirement, opens MainActivity and finishes.
 */
package com.galtetor.app.signin

import android.os.Bundle
import android.view.View
import com.galtetor.app.App
import com.galtetor.app.R
import com.galtetor.app.base.utilities.Arguments
import com.galtetor.app.main.view.MainActivity
import kotlinx.android.synthetic.main.activity_signup.*
import unnamed.AccessCodeFragmentFactory
import unnamed.AnalyticsEvent
import unnamed.BaseLockActivity
import unnamed.PinEntryFragment
import unnamed.EmailListener
import unnamed.EmailFragment
import unnamed.LoginBackClickListener
import unnamed.LoginPresenter2
import unnamed.LoginView
import unnamed.MvpActivity
import unnamed.PinListener
import unnamed.ResendListener
import unnamed.getFormattedString
import unnamed.replaceFragment

class LoginActivity : MvpActivity<LoginView, LoginPresenter2>(), LoginView {
    companion object {
        /**
         * Key looked up in onCreate for an access code.
         */
        internal var accessCodeExtra = "access-code"
    }

    private val enterEmailFragment by lazy { EmailFragment.newLogin() }
    private val verifyAccessCodeFragment by lazy { AccessCodeFragmentFactory(this).invoke() }
    private val createPinFragment by lazy { PinEntryFragment.newLoginFragment() }
    /**
     * Built from the activity and saved state in onCreate, then copied into the outgoing bundle on
     * save so a recreated activity sees the same values.
     */
    internal var arguments: Arguments? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        back_button.setOnClickListener(LoginBackClickListener(this))

        val args = Arguments(this, savedInstanceState).also {
            arguments = it
        }

        // A null default means no step is shown from here when the key is absent.
        val code: String? = args.getArgumentOrDefault(accessCodeExtra, null)
        if (code != null) {
            showEmail(code)
        }
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        arguments?.copyTo(savedInstanceState)
    }

    override fun createPresenter(): LoginPresenter2 {
        return LoginPresenter2()
    }

    override fun onBackPressed() {
        // With back hidden the press is swallowed and handleBack is never called; otherwise the
        // system handles it only when the presenter returns false.
        if (back_button.visibility == View.GONE || presenter.handleBack()) {
            return;
        }

        super.onBackPressed()
    }

    override fun setStep(current: Int, max: Int) {
        step.setText(getFormattedString(R.string.account_setup_step, current, max))
    }

    override fun setNavigationEnabled(active: Boolean) {
        back_button.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun clearInput() {
        // Back shows on the email step only when authentication is not required.
        setNavigationEnabled(!App.isAuthRequired())
        enterEmailFragment.listener = presenter as EmailListener
        replaceFragment(enterEmailFragment, R.id.container, R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun showEmail(email: String?) {
        // The verification step always shows back.
        setNavigationEnabled(true);
        verifyAccessCodeFragment.listener = presenter as ResendListener
        replaceFragment(verifyAccessCodeFragment, R.id.container, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun showPinEntry() {
        // Hiding back here also makes onBackPressed ignore presses during PIN entry.
        setNavigationEnabled(false)
        createPinFragment.listener = presenter as PinListener
        replaceFragment(createPinFragment, R.id.container, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun showPinCreated() {
        App.getAnalytics().track(AnalyticsEvent.LOGIN_COMPLETE)
        BaseLockActivity.clearLockRequiredIf(true)
        startActivity(MainActivity.createIntent(this))
        finish()
    }
}
