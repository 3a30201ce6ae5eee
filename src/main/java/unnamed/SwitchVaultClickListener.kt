package unnamed

import android.view.View
import com.galtetor.app.main.view.MainActivity

class SwitchVaultClickListener(private val activity: MainActivity,
                               private val selectedVault: String,
                               private val currentVault: String
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Check if the user selected the vault they were already in; if so, do nothing
        if (currentVault == selectedVault) return

        // The loaded vault changes before the relaunch, so the new MainActivity starts with it.
        VaultManager.changeLoadedVault(selectedVault)

        // Relaunch the main activity
        activity.launchActivity(MainActivity.createLaunchIntent(activity))
        // Finishing leaves no old MainActivity behind.
        activity.finish()
    }
}
