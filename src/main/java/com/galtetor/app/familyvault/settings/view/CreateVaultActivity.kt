/*
 * Screen for creating or joining a vault, with one text entry, a submit button and a close button.
 * createPresenter reads the action name from the screen's arguments and the saved display name to
 * choose the presenter. onCreate gives this activity to a text watcher and two click listeners.
 * The remaining CreateVaultView overrides let the presenter set texts from resources, toggle the
 * button, read the entry, launch intents and show dialogs.
 */
package com.galtetor.app.familyvault.settings.view

import com.galtetor.app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import unnamed.argKey
import unnamed.AccountManifestManager
import unnamed.BaseVaultPresenter
import unnamed.CreateVaultCancelListener
import unnamed.CreateVaultPresenter
import unnamed.CreateVaultPresenter2
import unnamed.CreateVaultSubmitListener
import unnamed.CreateVaultTextWatcher
import unnamed.CreateVaultView
import unnamed.DialogUtils
import unnamed.JoinVaultPresenter
import unnamed.PresenterActivity
import com.trello.rxlifecycle.LifecycleProvider
import unnamed.VaultAction
import unnamed.ViewIds

class CreateVaultActivity : PresenterActivity<CreateVaultView, BaseVaultPresenter>(), CreateVaultView {

    override fun createPresenter(): BaseVaultPresenter {
        // valueOf needs the exact constant name: for example "JOIN" gives VaultAction.JOIN, while
        // any other string throws IllegalArgumentException.
        val action = VaultAction.valueOf(getArgument<String>(argKey))
        val manifest = AccountManifestManager.getInstance().store.userSettings
        // Without an account name the action is handed to CreateVaultPresenter2 first
        return if (manifest.displayName.isNullOrBlank()) {
            CreateVaultPresenter2(action)
        } else when (action) {
            VaultAction.CREATE -> CreateVaultPresenter()
            VaultAction.JOIN -> JoinVaultPresenter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, or the findViewById casts below fail on null.
        setContentView(R.layout.activity_vault_create)
        (findViewById(ViewIds.entry) as TextInputEditText).addTextChangedListener(CreateVaultTextWatcher(this))
        (findViewById(ViewIds.button) as Button).setOnClickListener(CreateVaultSubmitListener(this))
        (findViewById(ViewIds.close) as ImageButton).setOnClickListener(CreateVaultCancelListener(this))
    }

    override fun setTitleRes(res: Int) {
        (findViewById(ViewIds.title_text) as TextView).setText(res)
    }

    /**
     * The resource is set as text on the subtitle view, not as an image.
     */
    override fun setIconRes(res: Int) {
        (findViewById(ViewIds.subtitle) as TextView).setText(res)
    }

    /**
     * The resource becomes the entry's hint, which shows only while the field is empty.
     */
    override fun setMessageRes(res: Int) {
        (findViewById(ViewIds.entry) as TextInputEditText).setHint(res)
    }

    override fun setButtonRes(res: Int) {
        (findViewById(ViewIds.button) as Button).setText(res)
    }

    override fun setActionEnabled(enabled: Boolean) {
        (findViewById(ViewIds.button) as Button).isEnabled = enabled
    }

    override fun getInputText(): CharSequence {
        // EditText.getText returns the field's live Editable, so a caller that keeps it sees later
        // edits.
        return (findViewById(ViewIds.entry) as TextInputEditText).text
    }

    override fun setIntentFactory(block: (Context) -> Intent) {
        // The intent is launched without checking that any activity can handle it.
        launchActivity(block(this))
    }

    override fun showAlert() {
        // A null listener is passed, so no click callback is attached here.
        DialogUtils.showAlertDialog(this, null)
    }

    override fun showError() {
        // Always shows the same generic error title and subtitle, with no detail about the
        // failure.
        DialogUtils.showMessageDialog(this, R.string.common_layout_error_title, R.string.common_layout_error_subtitle)
    }

    override val resultStream: LifecycleProvider<*> get() = this
}
