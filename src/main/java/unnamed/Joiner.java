/*
 * Joins the string forms of a sequence of parts with a fixed separator, placing it only between
 * parts. Every join variant ends in appendTo, which converts each part through toCharSequence. The
 * varargs form first wraps its arguments in a JoinedList so they are iterated in order: first,
 * second, then the rest.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class Joiner {
    public static Joiner withSeparator(String separator) {
        return new Joiner(separator);
    }

    private final String separator;

    private Joiner(String separator) {
        this.separator = Preconditions.checkNotNull(separator);
    }

    Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }

    public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts)
            throws IOException
    {
        Preconditions.checkNotNull(appendable);
        // An empty iterator appends nothing, so joining no parts gives an empty string.
        if (parts.hasNext()) {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                appendable.append(toCharSequence(parts.next()));
            }
        }
        return appendable;
    }

    public final StringBuilder appendTo(StringBuilder builder, Iterator<?> parts) {
        try {
            this.appendTo((Appendable) builder, (Iterator<?>) parts);
        } catch (IOException exception) {
            // StringBuilder's append declares no IOException, so this branch marks a case that
            // cannot occur.
            throw new AssertionError(exception);
        }
        return builder;
    }

    public final String join(Iterable<?> parts) {
        return this.join((Iterator<?>) parts.iterator());
    }

    public final String join(Iterator<?> parts) {
        return this.appendTo((StringBuilder) new StringBuilder(), parts).toString();
    }

    public final String join(Object first, Object second, Object ... rest) {
        // Example: withSeparator(", ").join("a", 1, "c") gives a, 1, c.
        return this.join(Joiner.asIterable(first, second, rest));
    }

    public Joiner withNullText(String nullText) {
        Preconditions.checkNotNull(nullText);
        return new NullTextJoiner(this, this, nullText);
    }

    CharSequence toCharSequence(Object part) {
        // A null part throws NullPointerException here, in the middle of the output.
        Preconditions.checkNotNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

    private static Iterable<Object> asIterable(Object first, Object second, Object[] rest) {
        Preconditions.checkNotNull(rest);
        return new JoinedList(rest, first, second);
    }
}
