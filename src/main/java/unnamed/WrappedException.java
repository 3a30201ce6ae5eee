/*
 * Unchecked exception that carries another exception as its cause.
 */
package unnamed;

class WrappedException extends RuntimeException {
    WrappedException(Exception delegate) {
        super(delegate);
    }
}
