/*
 * Verification codes stored for each address; a missing status is read as NEW.
 */
package unnamed;

public enum EmailVerificationStatus
{
    NEW( 0 ),
    PENDING( 1 ),
    VERIFIED( 2 );

    final int code;

    EmailVerificationStatus( int code )
    {
        this.code = code;
    }
}
