/*
 * Applies an invitation change queued by AccountFeatures.setInvited. It records the flag for BASIC
 * or INVITATION plans, ends a running trial when the account is invited, and switches between the
 * paid and basic feature lists.
 */
package unnamed;

class AccountRefreshTask implements Runnable
{
    final AccountFeatures account;
    final boolean enabled;

    AccountRefreshTask( AccountFeatures account, boolean enabled )
    {
        this.account = account;
        this.enabled = enabled;
    }

    @Override
    public void run()
    {
        switch ( this.account.getPlan() )
        {
            case BASIC:
            case INVITATION:
                // Only the BASIC and INVITATION plans store the invited flag
                account.setServerValue( 20, enabled ); // IS_INVITED
                break;
        }

        if ( enabled && account.isTrialInProgress() )
        {
            account.endTrial();
        }

        if ( enabled )
        {
            account.setFeatures( AccountFeatures.paidFeatures );
        }
        else if ( !account.isTrialInProgress() )
        {
            // Without an invitation, the features drop to the basic list only when no trial is
            // running.
            account.setFeatures( AccountFeatures.basicFeatures );
        }
    }
}
