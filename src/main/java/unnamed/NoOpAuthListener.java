/*
 * Null-object AuthListener whose callbacks all do nothing, so AuthInputView can always call its
 * listener.
 */
package unnamed;

public class NoOpAuthListener implements AuthListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onFailure(String message) {

    }

}
