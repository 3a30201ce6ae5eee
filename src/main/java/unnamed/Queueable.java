package unnamed;

/**
 * A queue that holds tasks of type T.
 */
public interface Queueable<T> {
}
