/*
 * Copies the older dismissal flag into the hard-dismissed key only when the flag was found and the
 * server map has no value for that key yet. It then marks local key 1 so that checkTrialDismissal
 * does not queue this task again.
 */
package unnamed;

class RestoreDismissedTask implements Runnable
{
    final AccountFeatures account;
    final Boolean dismissed;

    RestoreDismissedTask( AccountFeatures account, Boolean dismissed )
    {
        this.account = account;
        this.dismissed = dismissed;
    }

    @Override
    public void run()
    {
        if ( dismissed != null && !account.getServerData().containsKey( 43L ) )
        {
            account.setServerValue( 43, dismissed, false );
        }

        account.setLocalValue( 1, 1L );
    }
}
