/*
 * Drops the account to the basic feature list and the BASIC plan, stores ENDED as the trial
 * status, and sets the prompt-dismissed flag that endTrialSoft checks before syncing.
 */
package unnamed;

class TrialEndSoftTask implements Runnable
{
    final AccountFeatures account;

    TrialEndSoftTask( AccountFeatures account )
    {
        this.account = account;
    }

    @Override
    public void run()
    {
        account.setFeatures( AccountFeatures.basicFeatures );
        account.setServerValue( 11, PlanType.BASIC.code() );
        account.setServerValue( 40, Long.valueOf( TrialStatus.ENDED.code ) );
        account.setPromptDismissed( true );
    }
}
