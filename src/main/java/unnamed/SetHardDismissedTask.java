/*
 * Writes the flag read by isHardDismissed when the AccountComponent runs it, as queued by
 * setHardDismissed.
 */
package unnamed;

class SetHardDismissedTask implements Runnable
{
    final AccountFeatures account;
    final boolean value;

    SetHardDismissedTask( AccountFeatures accountFeatures, boolean value )
    {
        account = accountFeatures;
        this.value = value;
    }

    @Override
    public void run()
    {
        account.setServerValue( 43, value );
    }
}
