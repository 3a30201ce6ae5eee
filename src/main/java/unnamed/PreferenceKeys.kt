package unnamed

/**
 * Vault ids and tracking ids are used directly as keys in these two files.
 */
val VAULT_NAMES_PREFS = "com.galtetor.familyvault.vaultnames"
val VAULT_MEMBERS_PREFS = "com.galtetor.familyvault.vaultmembers"

/* Id of vault currently loaded */
val ACTIVE_VAULT_KEY = "PREF_ACTIVE_VAULT"

/* Ids of vaults available on this device */
val AVAILABLE_VAULTS_KEY = "PREF_AVAILABLE_VAULTS"

/* Boolean indicating whether to show family vault tutorial */
val VAULT_TUTORIAL_REQUIRED = "PREF_FAMILY_VAULT_TUTORIAL_REQUIRED"
