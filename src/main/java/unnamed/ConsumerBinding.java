/*
 * Binds a handler and a LocalAccount into an Rx Action1. Each call casts its argument to
 * AuthCredentials and hands the credentials and the stored session to onVerified, so any other
 * argument type throws ClassCastException.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Adapts an Action1 to AccountSession.onVerified, always passing the session bound at
 * creation.
 */
final class ConsumerBinding implements Action1
{
    private final AccountSession handler;
    private final LocalAccount session;

    private ConsumerBinding( AccountSession handler, LocalAccount session )
    {
        this.handler = handler;
        this.session = session;
    }

    public static Action1 create( AccountSession handler, LocalAccount session )
    {
        return new ConsumerBinding( handler, session );
    }

    @Override
    public void call( Object arg0 )
    {
        handler.onVerified( session, (AuthCredentials) arg0 );
    }
}
