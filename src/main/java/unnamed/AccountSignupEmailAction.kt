package unnamed

internal class AccountSignupEmailAction(private val repository: SignupRepository, private val email: String) : htu {
    /**
     * Starts email verification for the address given at signup.
     */
    override fun call() = repository.accountManager.verification.startVerification(email)
}
