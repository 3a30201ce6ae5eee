/*
 * Shows a vault's members and sync status, and offers rename, invite and an options menu. One
 * SortableItemAdapter feeds a RecyclerView that draws bottom-up. showMembers rebuilds the list,
 * addMember appends, updateMember replaces in place or appends, and resolveMode removes by member
 * id. showDialog stores ownerId and myId, which isCurrentUserOwner compares, then refreshes the
 * rows and the owner-dependent text and menu. The sync area pairs a TextView with a ViewFlipper
 * whose children 0, 1 and 2 are picked by showLoading, setProgress and setEditable.
 */
package com.galtetor.app.familyvault.settings.view

import com.galtetor.app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import java.text.NumberFormat
import android.support.v7.app.AlertDialog
import unnamed.DialogUtils
import unnamed.FamilyVaultSettingsPresenter
import unnamed.DisplayUtils
import unnamed.PresenterScreenActivity
import unnamed.SortableItemAdapter
import com.trello.rxlifecycle.LifecycleProvider
import unnamed.VaultMember
import unnamed.VaultMemberAdapterItem
import unnamed.VaultMemberIdChecker
import unnamed.VaultMemberIdFilter
import unnamed.VaultNameEditListener
import unnamed.VaultOptionsMenuListener
import unnamed.VaultSettingsClickListener
import unnamed.VaultSettingsView
import unnamed.ViewIds

class VaultSettingsActivity : PresenterScreenActivity<VaultSettingsView, FamilyVaultSettingsPresenter>(), VaultSettingsView {

    /**
     * These ids are set only by showDialog and are read through isCurrentUserOwner.
     */
    internal var ownerId = ""
    internal var myId = ""
    /**
     * Holds the dialog from the last setLoading(true) so setLoading(false) can dismiss it. A
     * second true call overwrites the reference.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Recomputed on every read, so it reflects the ids from the latest showDialog call.
     */
    internal val isCurrentUserOwner get() = myId == ownerId
    /**
     * One adapter instance lasts for the activity's life; every member method edits it by index.
     */
    private val membersAdapter = SortableItemAdapter()

    override fun createPresenter() = FamilyVaultSettingsPresenter()

    /**
     * self() returns this. The cast is checked at runtime and succeeds only because the activity
     * is a LifecycleProvider.
     */
    override val resultStream get() = self() as LifecycleProvider<*>

    fun self(): VaultSettingsActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vault_settings)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // reverseLayout places adapter position 0 at the bottom, and higher positions stack above
        // it.
        layoutManager.reverseLayout = true
        (findViewById(ViewIds.people_list) as RecyclerView).layoutManager = layoutManager
        (findViewById(ViewIds.people_list) as RecyclerView).adapter = membersAdapter
        (findViewById(ViewIds.vault_name_container) as LinearLayout).setOnClickListener(VaultNameEditListener(this))
        // The toolbar becomes the action bar. The options menu is then inflated into it, and the
        // options item gets a listener built with this activity.
        setSupportActionBar((findViewById(ViewIds.toolbar) as Toolbar))
        (findViewById(ViewIds.toolbar) as Toolbar).inflateMenu(R.menu.menu_vault_options)
        (findViewById(ViewIds.toolbar) as Toolbar)
                .menu
                .findItem(R.id.menu_action_vault_options)
                .setOnMenuItemClickListener(VaultOptionsMenuListener(this))
    }

    fun setInviteButtonVisible(visible: Boolean) {
        val inviteButton = findViewById(ViewIds.invite_people) as Button
        if (visible) {
            inviteButton.visibility = View.VISIBLE
            // The listener is attached only when the button is shown. A GONE button cannot be
            // clicked, so no listener is needed in that case.
            inviteButton.setOnClickListener(VaultSettingsClickListener(this, visible))
        } else {
            inviteButton.visibility = View.GONE
        }
    }

    override fun showDialog(ownerId: String, myId: String) {
        this.ownerId = ownerId
        this.myId = myId
        setInviteButtonVisible(true)
        // Rebinds every row after the ids are stored, since the rows are built with this activity.
        membersAdapter.notifyDataSetChanged()
        (findViewById(ViewIds.vault_info) as TextView).setText(
                if (isCurrentUserOwner) {
                    R.string.vault_settings_manage_this
                } else {
                    R.string.vault_settings_shared_by_you
                }
        )
        (findViewById(ViewIds.toolbar) as Toolbar)
                .menu
                .findItem(R.id.menu_action_vault_options)
                .isVisible = !isCurrentUserOwner
    }

    override fun showMembers(members: List<VaultMember>) {
        // The old items are dropped and the new ones added in list order; duplicates are not
        // filtered.
        membersAdapter.clear()
        members.forEach {
            membersAdapter.addItem(VaultMemberAdapterItem(this, it))
        }
    }

    override fun setVaultName(name: String) {
        (findViewById(ViewIds.toolbar) as Toolbar).title = name
        (findViewById(ViewIds.vault_name) as TextView).text = name
    }

    override fun setIntentFactory(block: (Context) -> Intent) {
        launchActivity(block(this))
    }

    override fun resolveMode(memberId: String) {
        // Only the first item matching the id is removed; an unknown id changes nothing.
        val index = membersAdapter.indexOfFirst(VaultMemberIdChecker(memberId))
        if (index > -1) {
            membersAdapter.removeItem(index)
        }
    }

    override fun updateMember(memberId: String, newMember: VaultMember) {
        // Removing and then inserting at the same index keeps the member's row position. An
        // unknown id instead appends a new row.
        val index = membersAdapter.indexOfFirst(VaultMemberIdFilter(memberId))
        if (index > -1) {
            membersAdapter.removeItem(index)
            membersAdapter.insertItem(index, VaultMemberAdapterItem(this, newMember))
        } else {
            membersAdapter.addItem(VaultMemberAdapterItem(this, newMember))
        }
    }

    override fun addMember(newMember: VaultMember) {
        membersAdapter.addItem(VaultMemberAdapterItem(this, newMember))
    }

    override fun setProgress(encryption: Boolean, percent: Int) {
        // The number is formatted for the default locale, so 1234 becomes "1,234" in a US locale.
        // percent also picks the plural form, where 1 selects English "one". Flipper child 1 is
        // then shown.
        val percentStr = NumberFormat.getNumberInstance().format(percent)
        (findViewById(ViewIds.sync_status_text) as TextView).text = if (encryption) {
            DisplayUtils.getQuantityString(this, R.plurals.vault_settings_sync_status_encryption, percent, percentStr)
        } else {
            DisplayUtils.getQuantityString(this, R.plurals.vault_settings_sync_status_sync, percent, percentStr)
        }
        (findViewById(ViewIds.sync_status_icon) as ViewFlipper).displayedChild = 1
    }

    /**
     * Shows the loading text with flipper child 0.
     */
    override fun showLoading() {
        (findViewById(ViewIds.sync_status_text) as TextView).setText(R.string.common_loading)
        (findViewById(ViewIds.sync_status_icon) as ViewFlipper).displayedChild = 0
    }

    /**
     * true selects the success text and false the paused text; flipper child 2 is shown in both
     * cases.
     */
    override fun setEditable(editable: Boolean) {
        (findViewById(ViewIds.sync_status_text) as TextView).setText(
                if (editable) R.string.vault_settings_status_sync_success else R.string.vault_settings_status_sync_success_paused
        )
        (findViewById(ViewIds.sync_status_icon) as ViewFlipper).displayedChild = 2
    }

    override fun showError() {
        // Uses the rename error strings.
        DialogUtils.showMessageDialog(this, R.string.vault_setting_rename_error_title, R.string.vault_setting_rename_error_body)
    }

    override fun setLoading(loading: Boolean) {
        // false dismisses the held dialog if there is one. The reference is not cleared
        // afterwards.
        if (!loading) {
            progressDialog?.dismiss()
        } else {
            progressDialog = DialogUtils.showProgressDialog(this, R.string.vault_setting_rename_loading)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, VaultSettingsActivity::class.java)
    }
}
