/*
 * Tells BASIC-plan, authenticated users that the album is full. The check applies only when the
 * album kind has static manifests and the account has a nonzero limit. It counts uploaded files in
 * the primary media manifest and shows the card when that count reaches the limit. The primary
 * action opens the default upsell.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.galtetor.app.App;

public class QuotaHintCard extends HintCard {
    @Override
    public String getKey() {
        return "quota";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean shouldShow(Context context, HintLocation state) {
        AccountSession account = App.getAccount();
        if (AlbumKindResolver.getKind().hasStaticManifests() && account.getPlanType() == PlanType.BASIC
                && account.isAuthenticated()) {
            // A limit of 0 short-circuits the test below, so the manifest is not queried.
            int quota = account.getLimit();
            // toBlocking().value() waits on the calling thread for the count. The cast to Integer
            // is needed because UploadedFileCountFunction is a raw Func1 returning Object. For
            // example, a limit of 50 with 50 uploads shows the card, while 49 uploads do not.
            if (quota != 0 && (Integer) App.getManifestRepo()
                    .mediaManifest(MediaManifestType.PRIMARY)
                    .map(UploadedFileCountFunction.getInstance())
                    .toBlocking()
                    .value() >= quota) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPrimaryAction(BaseLockActivity activity, View view, HintListener listener) {
        super.onPrimaryAction(activity, view, listener);
        activity.launchActivity(UpsellIntents.defaultUpsellIntent(activity, "album_hint"));
    }

    @StringRes
    @Override
    protected int getTitleRes() {
        return R.string.hint_card_album_full;
    }

    @StringRes
    @Override
    protected int getDescriptionRes() {
        return R.string.hint_card_album_full_description;
    }

    @StringRes
    @Override
    protected int getPrimaryLabelRes() {
        return R.string.hint_card_tap_to_continue;
    }

    @DrawableRes
    @Override
    protected int getIconRes() {
        return R.drawable.hint_icon_album_full;
    }
}
