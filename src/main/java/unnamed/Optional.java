/*
 * Value-or-nothing holder: absent returns the one shared empty instance, of wraps a required
 * non-null value, and fromNullable picks between the two.
 */
package unnamed;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
    public static <T> Optional<T> absent() {
        // The one empty instance serves every type parameter, since it holds no value.
        return (Optional<T>) AbsentOptional.ABSENT;
    }

    public static <T> Optional<T> of(T reference) {
        return new PresentOptional<>(Preconditions.checkNotNull(reference));
    }

    public static <T> Optional<T> fromNullable(T nullableReference) {
        return nullableReference == null ? Optional.<T>absent() : new PresentOptional<>(nullableReference);
    }

    Optional() {
    }

    public abstract T or(T defaultValue);

    public abstract boolean isPresent();

    public abstract T get();
}
