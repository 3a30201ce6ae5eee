/*
 * InputCallback whose onInput does nothing, discarding every input it receives.
 */
package unnamed;

public class EmptyInputListener implements InputCallback {
    @Override
    public void onInput(String input) {
    }
}
