/*
 * Rx action that passes each submitted invite string to the settings view's resolveMode.
 */
package unnamed

import rx.functions.Action1

internal class InviteSubmitAction(private val target: VaultSettingsView) : Action1<String> {
    override fun call(s: String) {
        submit(s)
    }

    fun submit(s: String) {
        target.resolveMode(s)
    }
}
