/*
 * Shows an invite screen whose buttons share a code by text or email, skip, or close, and serves
 * as the VaultActionView for a VaultInvitePresenter. onCreate hands this activity to four click
 * listeners. The other overrides let the presenter fill the title and code views, start intents,
 * and toggle the two share buttons. dismiss shows an alert instead of closing the screen directly.
 */
package com.galtetor.app.familyvault.settings

import com.galtetor.app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import unnamed.DialogUtils
import unnamed.InviteCancelClickListener
import unnamed.InviteDismissClickListener
import unnamed.InviteDoneClickListener
import unnamed.InviteEmailClickListener
import unnamed.InviteShareClickListener
import unnamed.PresenterActivity
import com.trello.rxlifecycle.LifecycleProvider
import unnamed.VaultActionView
import unnamed.VaultInvitePresenter
import unnamed.ViewIds

class VaultInviteActivity : PresenterActivity<VaultActionView, VaultInvitePresenter>(), VaultActionView {
    companion object {
        /**
         * Builds an explicit intent with no extras, so this screen receives no arguments from its
         * caller.
         */
        fun createIntent(context: Context): Intent = Intent(context, VaultInviteActivity::class.java)
    }

    override fun createPresenter() = VaultInvitePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below, or findViewById returns null and the
        // casts throw.
        setContentView(R.layout.activity_vault_invite)
        (findViewById(ViewIds.close) as ImageButton).setOnClickListener(InviteDismissClickListener(this))
        (findViewById(ViewIds.button_text_code) as Button).setOnClickListener(InviteShareClickListener(this))
        (findViewById(ViewIds.button_email_code) as Button).setOnClickListener(InviteEmailClickListener(this))
        (findViewById(ViewIds.button_skip) as Button).setOnClickListener(InviteCancelClickListener(this))
    }

    /**
     * The text is not shown as is; it fills the placeholder of the vault_invite_title_format
     * resource.
     */
    override fun setMessage(text: String) {
        (findViewById(ViewIds.title_text) as TextView).text = getString(R.string.vault_invite_title_format, text)
    }

    /**
     * Because of the override keyword this also replaces Activity.setTitle(Int). The resource is
     * resolved and passed through setMessage, so it gets the same format wrapping as plain text.
     */
    override fun setTitle(titleRes: Int) {
        setMessage(getString(titleRes))
    }

    /**
     * Writes the given text into the code view unchanged.
     */
    override fun resolveMode(text: String) {
        (findViewById(ViewIds.code) as TextView).text = text
    }

    override fun setIntentFactory(block: (Context) -> Intent) {
        // The factory gets this activity as its Context, and its intent is launched without the
        // resolution check done in setIntentProvider.
        launchActivity(block(this))
    }

    override fun setIntentProvider(block: (Context) -> Intent) {
        val intent = block(this)
        // resolveActivity returns null when no installed app can handle the intent. startActivity
        // would then throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.share_no_apps_exception, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This compiles only because the activity is itself a LifecycleProvider. Rx subscriptions can
     * then be bound to its lifecycle.
     */
    override val resultStream: LifecycleProvider<*> get() = this

    override fun dismiss() {
        DialogUtils.showAlertDialog(this, InviteDoneClickListener(this))
    }

    /**
     * Only the two share buttons are toggled; close and skip stay usable.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        (findViewById(ViewIds.button_text_code) as Button).isEnabled = enabled
        (findViewById(ViewIds.button_email_code) as Button).isEnabled = enabled
    }
}
