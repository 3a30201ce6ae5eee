/*
 * Lazily builds the manager once, moving the user log before the store starts.
 */
package unnamed;

final class AccountManagerHolder {
    static final AccountManifestManager instance;

    static {
        instance = new AccountManifestManager();
        instance.migrateUserLog();
        instance.initialize();
    }
}
