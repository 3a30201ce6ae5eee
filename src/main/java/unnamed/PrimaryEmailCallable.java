/*
 * Makes a verified, non-primary address the primary one, and returns false without any changes
 * otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Callable;

class PrimaryEmailCallable implements Callable
{
    final EmailAddress email;

    PrimaryEmailCallable( EmailAddress email )
    {
        this.email = email;
    }

    @Override
    public Object call() throws Exception
    {
        return tryPromotePrimary();
    }

    public Boolean tryPromotePrimary() {
        boolean promoted;
        if (!this.email.isPrimary() && this.email.isVerified()) {
            Iterator<EmailAddress> iterator = this.email.getAccountComponent().getEmails().iterator();

            // Demotes every address currently marked primary before promoting this one, so only
            // this address ends up primary among getEmails. This address is left alone in the loop
            // because it is not primary yet.
            while(iterator.hasNext()) {
                EmailAddress anotherEmail = iterator.next();
                if (anotherEmail.isPrimary()) {
                    anotherEmail.setPriority(EmailPriority.SECONDARY);
                }
            }

            this.email.setPriority(EmailPriority.PRIMARY);
            promoted = true;
        } else {
            promoted = false;
        }

        return Boolean.valueOf(promoted);
    }
}
