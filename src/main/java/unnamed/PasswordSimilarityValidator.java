/*
 * Adds a check against the current password on top of the default PIN validation, so a new
 * password that passes the base rules is still refused when it equals, extends or is a prefix of
 * the existing one.
 */
package unnamed;

import android.content.Context;

import com.galtetor.app.R;

public class PasswordSimilarityValidator extends DefaultPinValidator {
    private final String existingPassword;

    public PasswordSimilarityValidator(String existingPassword) {
        this.existingPassword = existingPassword;
    }

    @Override
    public UnlockResult createScreen(Context context, LockType lockType, String input) {
        UnlockResult result = super.createScreen(context, lockType, input);
        // Each refusal is a NONE result with a warning naming the lock type; with existing 1234
        // and a base success, 1234 gets the existing warning, 12345 the longer one, 123 the
        // shorter one, and 5678 SUCCESS.
        if (result.equals(UnlockResult.SUCCESS)) {
            // With no existing password the base SUCCESS is returned unchanged.
            if (existingPassword != null) {
                if (existingPassword.equals(input)) {
                    return UnlockResult.none(context.getString(R.string.password_similarity_existing_warning, context.getString(lockType.string)));
                } else if (input.startsWith(existingPassword)) {
                    return UnlockResult.none(context.getString(R.string.password_similarity_longer_warning, context.getString(lockType.string)));
                } else if (existingPassword.startsWith(input)) {
                    return UnlockResult.none(context.getString(R.string.password_similarity_shorter_warning, context.getString(lockType.string)));
                }
            }
            result = UnlockResult.SUCCESS;
        }
        return result;
    }
}
