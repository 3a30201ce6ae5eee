package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs loadAccount on whatever executor the Callable is submitted to.
 */
class AccountLookupCallable implements Callable {
  final AccountComponent accountComponent;
  final String email;

  AccountLookupCallable(AccountComponent accountComponent, String email) {
    this.accountComponent = accountComponent;
    this.email = email;
  }

  @Override
  public Object call() throws Exception {
    return loadAccount();
  }

  /**
   * Uses findEmail's result when its isPresent() is true; otherwise falls back to the static lookupEmail
   * for the same address.
   */
  public EmailAddress loadAccount() throws Exception {
    Optional<EmailAddress> emailAddressOptional = accountComponent.findEmail(email);
    return emailAddressOptional.isPresent()
      ? emailAddressOptional.get()
      : AccountComponent.lookupEmail(accountComponent, email);
  }
}
