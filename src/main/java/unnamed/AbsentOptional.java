/*
 * Singleton empty case of Optional: it reports no value, throws IllegalStateException from get,
 * and returns the caller's default from or, which must not be null.
 */
package unnamed;

final class AbsentOptional extends Optional<Object> {
    /**
     * This is the only instance created here, so equals can rely on identity.
     */
    static final AbsentOptional ABSENT = new AbsentOptional();

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("value is absent");
    }

    @Override
    public Object or(Object defaultValue) {
        return Preconditions.checkNotNull(defaultValue, "use orNull() instead of or(null)");
    }

    @Override
    public boolean equals(Object object) {
        boolean result;
        if (object == this) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return 1502476572;
    }

    @Override
    public String toString() {
        return "Optional.absent()";
    }
}
