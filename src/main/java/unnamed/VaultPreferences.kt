/*
 * Reads and writes vault settings one key per edit block, with the Context defaulting to the
 * application instance. Vault names are keyed by vault id and member names by tracking id.
 */
package unnamed

import android.content.Context
import com.galtetor.app.App

/**
 * Stores the active vault, the available vault ids and the tutorial flag via
 * context.prefs(). Vault names and member names go to their own preference files.
 */
object VaultPreferences {
    @JvmStatic
    @JvmOverloads
    fun activeVault(context: Context = App.instance()): String? =
            context.prefs().getStringPreference(ACTIVE_VAULT_KEY)

    @JvmStatic
    fun setActiveVault(vaultId: String, context: Context = App.instance()) {
        context.prefs().edit {
            putString(ACTIVE_VAULT_KEY, vaultId)
        }
    }

    @JvmStatic
    fun setAvailableVaults(vaultIds: Set<String>, context: Context = App.instance()) {
        context.prefs().edit {
            // This replaces the whole stored set, so callers pass every available id, not just new
            // ones.
            putStringSet(AVAILABLE_VAULTS_KEY, vaultIds)
        }
    }

    @JvmStatic
    fun availableVaults(context: Context = App.instance()): Set<String> {
        // changeLoadedVault requires its id to be in this set.
        return context.prefs().getStringSetPreference(AVAILABLE_VAULTS_KEY)
    }

    @JvmStatic
    fun setTutorialRequired(required: Boolean, context: Context = App.instance()) {
        context.prefs().edit {
            putBoolean(VAULT_TUTORIAL_REQUIRED, required)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setVaultName(vaultId: String, vaultName: String, context: Context = App.instance()) {
        context.prefs(VAULT_NAMES_PREFS).edit {
            putString(vaultId, vaultName)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun vaultName(vaultId: String, context: Context = App.instance()): String? =
            context.prefs(VAULT_NAMES_PREFS).getStringPreference(vaultId)

    @JvmStatic
    @JvmOverloads
    fun setMemberName(trackingId: String, username: String, context: Context = App.instance()) {
        context.prefs(VAULT_MEMBERS_PREFS).edit {
            putString(trackingId, username)
        }
    }
}
