/*
 * The two flows the create-vault screen can lead into; intents carry the value by name.
 */
package unnamed

enum class VaultAction {
    CREATE,
    JOIN
}
