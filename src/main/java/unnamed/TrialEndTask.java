/*
 * Same steps as TrialEndSoftTask, but it sets the hard-dismissed flag instead. That setter queues
 * a further SetHardDismissedTask rather than writing the flag immediately.
 */
package unnamed;

class TrialEndTask implements Runnable
{
    final AccountFeatures account;

    TrialEndTask( AccountFeatures account )
    {
        this.account = account;
    }

    @Override
    public void run()
    {
        account.setFeatures( AccountFeatures.basicFeatures );
        account.setServerValue( 11, PlanType.BASIC.code() );
        account.setServerValue( 40, Long.valueOf( TrialStatus.ENDED.code ) );
        account.setHardDismissed( true );
    }
}
