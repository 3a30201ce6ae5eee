/*
 * Holds the title and subtitle views of one about-screen row, filled by its generated binder when
 * the holder is constructed around an inflated row.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class AboutSettingsActivity$SettingViewHolder {
    /**
     * The fields stay package-private because the generated binder in this package assigns them
     * directly.
     */
    @Bind(R.id.title) TextView title;
    @Bind(R.id.subtitle) TextView subtitle;

    public AboutSettingsActivity$SettingViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
