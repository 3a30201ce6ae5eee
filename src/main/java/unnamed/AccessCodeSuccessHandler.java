/*
 * Rx success callback that ignores the response and marks the given local account as awaiting
 * login by setting PENDING_LOGIN as its pending action.
 */
package unnamed;

import rx.functions.Action1;

final class AccessCodeSuccessHandler implements Action1 {
  private final LocalAccount localAccount;

  private AccessCodeSuccessHandler(LocalAccount localAccount) {
    this.localAccount = localAccount;
  }

  public static Action1 create(LocalAccount localAccount) {
    return new AccessCodeSuccessHandler(localAccount);
  }

  @Override
  public void call(Object object) {
    localAccount.setPendingAction(PendingAction.PENDING_LOGIN);
  }
}
