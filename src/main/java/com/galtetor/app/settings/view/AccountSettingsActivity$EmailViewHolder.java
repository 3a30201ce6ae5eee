/*
 * Holder for one inflated email row, exposing its address and error text views, which the
 * generated binder fills during construction.
 */
package com.galtetor.app.settings.view;

import com.galtetor.app.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class AccountSettingsActivity$EmailViewHolder {
        @Bind(R.id.email) TextView email;
        @Bind(R.id.error_text) TextView errorText;

        public AccountSettingsActivity$EmailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
