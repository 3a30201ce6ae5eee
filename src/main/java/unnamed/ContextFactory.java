/*
 * A single call, create, supplies the RequestDate, and each implementation chooses its clock.
 */
package unnamed;

/**
 * Makes the date that a request is signed with and sent under.
 */
public interface ContextFactory {
    RequestDate create();
}
