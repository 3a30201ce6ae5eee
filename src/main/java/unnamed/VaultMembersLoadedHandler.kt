/*
 * Rx action run when the vault id list loads: it saves the ids, makes the first one active, then
 * sends the presenter's view to the main screen.
 */
package unnamed

import rx.functions.Action1

internal class VaultMembersLoadedHandler(private val presenter: FamilyVaultSettingsPresenter)
    : Action1<List<String>> {

    override fun call(list : List<String>) {
        onMembersLoaded(list)
    }

    fun onMembersLoaded(list : List<String>) {
        VaultPreferences.setAvailableVaults(list.toSet())
        // The list must not be empty, since list[0] throws IndexOutOfBoundsException on an empty
        // list.
        VaultPreferences.setActiveVault(list[0])
        presenter.view?.setLoading(false)
        // The main intent factory is set before finish, like the factory set before finish in the
        // create-vault presenter.
        presenter.view?.setIntentFactory(MainIntentFactory)
        presenter.view?.finish()
    }
}
