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

        account.getLocalAccount().setAuthToken( "" );
        account.getLocalAccount().setSecret( "" );

        account.getLocalAccount().clear();

        // setFeatures keeps MESSAGING if it is held.
        account.setFeatures( AccountFeatures.singleFeature );
    }
}
