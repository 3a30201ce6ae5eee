/*
 * Warns that the account is on hold whenever App reports an active trial. Its primary action logs
 * through the base and then opens an upsell screen for the PAYING plan type.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;

public class PreDunningHintCard extends HintCard {
    @Override
    public String getKey() {
        return "pre_dunning";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        return App.getPremium().isTrialActive();
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        super.onPrimaryAction(activity, view, listener);
        // Unlike the default upsell used by other cards, this one requests PlanType.PAYING
        // explicitly.
        activity.launchActivity(UpsellIntents.upsellIntent(activity, "album_hint", PlanType.PAYING));
    }

    @StringRes
    @Override
    protected int getTitleRes() {
        return R.string.hint_card_account_on_hold;
    }

    @StringRes
    @Override
    protected int getDescriptionRes() {
        return R.string.hint_card_account_on_hold_description;
    }

    @StringRes
    @Override
    protected int getPrimaryLabelRes() {
        return R.string.hint_card_resolve_now;
    }

    @DrawableRes
    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_card_on_hold;
    }
}
