/*
 * Completion action that asks the account manager to start verification of the email given at
 * construction.
 */
package unnamed

import rx.functions.Action0

internal class FamilyVaultSignupEmailAction(private val repository: SignupRepository, private val email: String) : Action0 {
    override fun call() = repository.accountManager.startVerification(email)
}
