package unnamed;

/**
 * Resets the local credentials and reduces features to singleFeature.
 */
class LogoutTask implements Runnable
{

    final AccountFeatures account;

    LogoutTask( AccountFeatures account )
    {
        this.account = account;
    }

    @Override
    public void run()
    {
        account.getLocalAccount().setState( AccountState.RELOGIN );

        // The pair of credentials a login stores (see LocalAccount.applyLogin) is emptied, and
        // any pending action with it; the next login stores both again.
        account.getLocalAccount().setAuthToken( "" );
        account.getLocalAccount().setAccountTrackingId( "" );

        account.getLocalAccount().setPendingAction( null );

        // setFeatures keeps MESSAGING if it is held.
        account.setFeatures( AccountFeatures.singleFeature );
    }
}
