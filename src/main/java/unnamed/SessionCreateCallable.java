/*
 * Callable that loads a LocalAccount from stored preferences for the account component, registers
 * it with that component and returns the same instance.
 */
package unnamed;

import java.util.concurrent.Callable;

class SessionCreateCallable implements Callable {
  final AccountComponent accountComponent;

  SessionCreateCallable(AccountComponent accountComponent) {
    this.accountComponent = accountComponent;
  }

  @Override
  public Object call() throws Exception {
    return createSession();
  }

  public LocalAccount createSession() {
    LocalAccount localAccount = LocalAccount.fromPreferences(accountComponent);
    accountComponent.register(localAccount);
    return localAccount;
  }
}
