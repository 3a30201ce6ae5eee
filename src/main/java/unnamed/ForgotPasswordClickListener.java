/*
 * Click listener for the forgot-password button, which PIN entry shows after a counted failure; it
 * forwards to onForgotPasswordClick, which runs the dismiss callback if one is set.
 */
package unnamed;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {
    private final FingerprintLockScreen container;

    private ForgotPasswordClickListener(FingerprintLockScreen container) {
        this.container = container;
    }

    public static View.OnClickListener create(FingerprintLockScreen container) {
        return new ForgotPasswordClickListener(container);
    }

    @Override
    public void onClick(View view) {
        container.onForgotPasswordClick(view);
    }
}
