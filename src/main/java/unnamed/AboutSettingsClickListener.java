/*
 * Adapts a View click into AboutSettingsActivity.onSettingClick for one AboutItem. Each click
 * forwards the item fixed at creation together with the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.settings.view.AboutSettingsActivity;

public final class AboutSettingsClickListener implements View.OnClickListener {

    private final AboutSettingsActivity activity;
    private final AboutItem item;

    private AboutSettingsClickListener(AboutSettingsActivity activity, AboutItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(AboutSettingsActivity activity, AboutItem item) {
        return new AboutSettingsClickListener(activity, item);
    }

    @Override
    public void onClick(View view) {
        activity.onSettingClick(item, view);
    }

}
