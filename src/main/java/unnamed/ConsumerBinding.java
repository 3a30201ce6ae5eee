package unnamed;

/**
 * Adapts an ObjectCallback to AccountSession.onCredentials, always passing the session bound at
 * creation.
 */
final class ConsumerBinding implements ObjectCallback
{
    private final AccountSession handler;
    private final LocalAccount session;

    private ConsumerBinding( AccountSession handler, LocalAccount session )
    {
        this.handler = handler;
        this.session = session;
    }

    public static ObjectCallback create( AccountSession handler, LocalAccount session )
    {
        return new ConsumerBinding( handler, session );
    }

    @Override
    public void call( Object arg0 )
    {
        // The argument must be an AuthCredentials, or the cast throws ClassCastException.
        handler.onCredentials( session, (AuthCredentials) arg0 );
    }
}
