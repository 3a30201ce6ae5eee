/*
 * Click listener that sends every click to the create-vault activity's presenter as a vault
 * submit.
 */
package unnamed

import android.view.View

import com.galtetor.app.familyvault.settings.view.CreateVaultActivity

class CreateVaultSubmitListener(private val activity: CreateVaultActivity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.presenter.submitVault()
    }
}
