/*
 * Unchecked exception type that declares no fields or constructors of its own.
 */
package unnamed;

public class SyncRuntimeException extends RuntimeException {
}
