/*
 * Callback that receives a single string of user input through onInput.
 */
package unnamed;

public interface InputCallback {
    void onInput(String input);
}
