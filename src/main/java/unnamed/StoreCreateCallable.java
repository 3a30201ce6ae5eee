/*
 * Callable that creates the AccountFeatures for the account component, registers them with that
 * component and returns the same instance.
 */
package unnamed;

import java.util.concurrent.Callable;

class StoreCreateCallable implements Callable {
  final AccountComponent accountComponent;

  StoreCreateCallable(AccountComponent accountComponent) {
    this.accountComponent = accountComponent;
  }

  @Override
  public Object call() throws Exception {
    return createFeatures();
  }

  public AccountFeatures createFeatures() {
    AccountFeatures accountFeatures = new AccountFeatures(accountComponent);
    accountComponent.register(accountFeatures);
    return accountFeatures;
  }
}
