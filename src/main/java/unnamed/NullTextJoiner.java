/*
 * Wraps a joiner, takes the prototype's settings through the superclass constructor, and changes
 * only how a single part becomes text.
 */
package unnamed;

/**
 * A Joiner that writes nullText in place of each null part.
 */
final class NullTextJoiner extends Joiner {
    private final Joiner joiner;
    private final String nullText;

    NullTextJoiner(Joiner joiner, Joiner prototype, String nullText) {
        super(prototype);
        this.joiner = joiner;
        this.nullText = nullText;
    }

    @Override
    CharSequence toCharSequence(Object part) {
        // Non-null parts go to the wrapped joiner, so its own conversion still applies to them.
        return part == null ? nullText : joiner.toCharSequence(part);
    }
}
