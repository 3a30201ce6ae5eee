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
        account.put( 11, PlanType.BASIC.code() );
        account.put( 40, Long.valueOf( TrialStatus.ENDED.code ) );
        // Unlike TrialEndTask, the flag is written directly.
        account.setPromptDismissed( true );
    }
}
