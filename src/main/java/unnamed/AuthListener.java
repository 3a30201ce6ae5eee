/*
 * Callbacks an auth input reports: start, reset, finish, plus error and failure with a message.
 */
package unnamed;

public interface AuthListener {
    void onStart();
    void onReset();
    void onFinish();

    void onError(String message);
    void onFailure(String message);
}
