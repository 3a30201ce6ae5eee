/*
 * Immutable apart from the tags list, which is stored as passed in, not copied. Nothing here
 * checks for null.
 */
package unnamed;

import java.util.List;

/**
 * A support request as it is sent to the account server: who asks, the subject, the report body
 * and "label:value" tags describing the device and app.
 */
public class SupportTicket {
    public final String email;
    public final String subject;
    public final String body;
    public final List<String> tags;

    public SupportTicket(String email, String subject, String body, List<String> tags) {
        this.email = email;
        this.subject = subject;
        this.body = body;
        this.tags = tags;
    }
}
