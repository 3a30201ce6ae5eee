/*
 * Collects ticket fields through chained setters and passes them to SupportTicket in build().
 * Subject and body stay null if never set, and tags keep the order they were added in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a SupportTicket step by step; each labeled tag is kept as "label:value".
 */
public class TicketBuilder {
    private final String email;
    private String subject;
    private String body;
    private final List<String> tags = new ArrayList<>();

    public TicketBuilder(String email) {
        this.email = email;
    }

    public TicketBuilder subject(String subject) {
        this.subject = subject;
        return this;
    }

    public TicketBuilder body(String body) {
        this.body = body;
        return this;
    }

    public TicketBuilder addLabeledTag(String label, String value) {
        // For example, label "os" and value "8" give "os:8". A colon inside either part is not
        // escaped.
        tags.add(label + ":" + value);
        return this;
    }

    public SupportTicket build() {
        // The tag list is copied, so later addLabeledTag calls on this builder do not change a
        // ticket already built.
        return new SupportTicket(email, subject, body, new ArrayList<>(tags));
    }
}
