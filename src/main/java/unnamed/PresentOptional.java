/*
 * Non-empty case of Optional holding the one reference supplied by Optional's factories; equality
 * and hash follow the held value.
 */
package unnamed;

final class PresentOptional<T> extends Optional<T> {
    private final T reference;

    PresentOptional(T reference) {
        this.reference = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public T get() {
        return this.reference;
    }

    @Override
    public T or(T defaultValue) {
        // The default is ignored but must still be non-null, as in the absent case, so the same
        // misuse fails either way.
        Preconditions.checkNotNull(defaultValue, "use orNull() instead of or(null)");
        return this.reference;
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        if (object instanceof PresentOptional) {
            PresentOptional<?> other = (PresentOptional<?>) object;
            // Two present instances are equal when their values are equal; a present one never
            // equals the absent one.
            result = this.reference.equals(other.reference);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return 1502476572 + this.reference.hashCode();
    }

    @Override
    public String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
