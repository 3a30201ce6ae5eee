/*
 * Default PIN rule used when PinSetupScreen is given no validator. It returns SUCCESS for a PIN of
 * four or more characters, and otherwise a result carrying a localized minimum-length message.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.text.TextUtils;

public class DefaultPinValidator implements LockScreenFactory {
    @Override
    public UnlockResult createScreen(Context context, LockType config, String pin) {
        // a PIN needs at least 4 characters
        if (!TextUtils.isEmpty(pin) && pin.length() >= 4) {
            return UnlockResult.SUCCESS;
        }
        // For example, a 3-character PIN reaches this line. The message combines config.string
        // with a quantity string from config.component for the count 4.
        String error = context.getString(R.string.must_be_at_least_x, context.getString(config.string),
                DisplayUtils.getQuantityString(context, config.component, 4, 4));
        return UnlockResult.none(error);
    }
}
