package com.galtetor.app.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Holds the title and subtitle views of one about row. They are bound once, in the constructor.
 */
public class AboutSettingsActivity$SettingViewHolder {
    @Bind(2131624032) TextView title;
    @Bind(2131624083) TextView subtitle;

    public AboutSettingsActivity$SettingViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
