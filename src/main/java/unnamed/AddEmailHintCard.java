/*
 * Decides whether to prompt the user to add or confirm an email address, and opens account
 * settings when the card's main button is tapped. The card stays hidden whenever authentication is
 * required. Otherwise it appears when the account has no primary email, or when that email is
 * pending confirmation and not yet verified.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;
import com.galtetor.app.settings.view.AccountSettingsActivity;

public class AddEmailHintCard extends HintCard {
    @Override
    public String getKey() {
        return "add-email-verified";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        AccountSession accountSession = App.getAccount();
        if (App.isAuthRequired()) {
            return false;
        }

        EmailAddress emailAddress = accountSession.getPrimaryEmail();
        // A null email shows the card. Pending and unverified also shows it. A verified email, or
        // one that is neither pending nor verified, hides it.
        return emailAddress == null || (emailAddress.isPendingConfirmation() && !emailAddress.isVerified());
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        // Calling the base first logs the primary action and notifies the listener before settings
        // is launched.
        super.onPrimaryAction(activity, view, listener);
        activity.launchActivity(AccountSettingsActivity.createIntent(view.getContext()));
    }

    @StringRes
    @Override
    protected int getTitleRes() {
        return R.string.hint_card_verify_email_title;
    }

    @StringRes
    @Override
    protected int getDescriptionRes() {
        return R.string.hint_card_verify_email_description;
    }

    @StringRes
    @Override
    protected int getPrimaryLabelRes() {
        return R.string.hint_card_tap_to_continue;
    }

    @DrawableRes
    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_email_verified;
    }
}
