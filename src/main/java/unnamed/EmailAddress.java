/*
 * Represents one email address on the account as an EMAIL record, with the address, verification
 * status, priority and error code held in the server map. The two changes that depend on the other
 * addresses, changing the text and becoming primary, are submitted to the AccountComponent as
 * callables, and their Boolean result is returned. compareTo orders addresses by a chain of these
 * fields.
 */
package unnamed;

import java.util.Map;

public class EmailAddress extends AccountBaseRequest implements Comparable<EmailAddress>
{

    /**
     * Keys reported through getServerKeys.
     */
    private static final long[] trackedKeys = new long[] { 4, 10, 12 };

    EmailAddress( final AccountComponent accountComponent, final String emailAddress )
    {
        super( accountComponent, AccountType.EMAIL );

        // Stored trimmed, and getEmail trims again on read.
        setServerValue( 10, emailAddress.trim() );
    }

    EmailAddress( final AccountComponent accountComponent, final Map<Long, Object> store )
    {
        super( accountComponent, store );
    }

    EmailAddress( final AccountComponent accountComponent, final Map<Long, Object> store,
            boolean checkImportant )
    {
        super( accountComponent, store, checkImportant );
    }

    public String getEmail()
    {
        return getServerString( 10 ).trim();
    }

    /**
     * The verification status code; a missing status counts as NEW.
     */
    public int getStatus()
    {
        return getServerInt( 12, EmailVerificationStatus.NEW.code );
    }

    public boolean isVerified()
    {
        final int code = EmailVerificationStatus.VERIFIED.code;
        final int current = getServerInt( 12, EmailVerificationStatus.NEW.code );
        return current == code;
    }

    public boolean isPendingConfirmation()
    {
        return getStatus() == EmailVerificationStatus.PENDING.code;
    }

    /**
     * Only an unverified address is reset to NEW. For example, PENDING becomes NEW and true is
     * returned, while VERIFIED stays as it is and false is returned.
     */
    public boolean resetVerification()
    {
        final int current = getServerInt( 12, EmailVerificationStatus.NEW.code );
        final boolean notVerified = current != EmailVerificationStatus.VERIFIED.code;
        if ( notVerified )
        {
            setServerValue( 12, EmailVerificationStatus.NEW.code );
        }

        return notVerified;
    }

    public boolean isPrimary()
    {
        // A missing priority reads as -1, which matches neither priority, so the address is not
        // primary.
        return getServerInt( 11, -1 ) == EmailPriority.PRIMARY.value;
    }

    void setPriority( final EmailPriority priority )
    {
        setServerValue( 11, priority.value );
    }

    public boolean changeEmail( final String newEmail )
    {
        final String email = newEmail.trim();
        // A change in case or surrounding whitespace only counts as success without submitting
        // anything.
        if ( email.equalsIgnoreCase( getEmail() ) )
        {
            return true;
        }

        // Waits for the submitted callable's result, which is false if this address is verified or
        // the new text is used by another address.
        return (Boolean) getAccountComponent().submit( new EmailChangeCallable( this, email ) );
    }

    public boolean promoteToPrimary()
    {
        return (Boolean) getAccountComponent().submit( new PrimaryEmailCallable( this ) );
    }

    public boolean hasError()
    {
        return getServerInt( 13, EmailError.NO_ERROR.code ) != EmailError.NO_ERROR.code;
    }

    public EmailError getError()
    {
        return EmailError.fromCodeOrDefault( getServerInt( 13, EmailError.NO_ERROR.code ), EmailError.NO_ERROR );
    }

    @Override
    protected long[] getServerKeys()
    {
        return trackedKeys;
    }

    @Override
    public int compareTo( EmailAddress another )
    {
        // Compares the fields in this order, and the first difference decides; the id is compared
        // last.
        return ComparisonResult.start()
                .thenCompareTrueFirst( isDeleted(), another.isDeleted() )
                .thenCompare( getStatus(), another.getStatus() )
                .thenCompare( this.isPrimary(), another.isPrimary() )
                .thenCompare( this.isVerified(), another.isVerified() )
                .thenCompare( this.hasError(), another.hasError() )
                .thenCompare( this.getEmail(), another.getEmail() )
                .thenCompare( getId(), another.getId() ).dif();
    }
}
