/*
 * Changes an unverified address's text once no other address on the account already uses it,
 * ignoring case.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Callable;

class EmailChangeCallable implements Callable
{
    final EmailAddress owner;
    final String newEmail;

    EmailChangeCallable( EmailAddress owner, String newEmail )
    {
        this.owner = owner;
        this.newEmail = newEmail;
    }

    @Override
    public Object call() throws Exception
    {
        return this.tryChangeEmail();
    }

    public Boolean tryChangeEmail() {
        if (!this.owner.isVerified()) {
            Iterator<EmailAddress> iterator = this.owner.getAccountComponent().getEmails().iterator();

            EmailAddress anotherEmail;
            do {
                if (!iterator.hasNext()) {
                    // Verification and error are reset only when setServerValue reports a change,
                    // but true is returned either way.
                    if (this.owner.setServerValue(10L, this.newEmail)) {
                        this.owner.resetVerification();
                        this.owner.removeServerValue(13L);
                    }

                    return Boolean.valueOf(true);
                }

                anotherEmail = iterator.next();
            } while(anotherEmail == this.owner || !this.newEmail.equalsIgnoreCase(anotherEmail.getEmail()));

            return Boolean.valueOf(false);
        } else {
            return Boolean.valueOf(false);
        }
    }
}
