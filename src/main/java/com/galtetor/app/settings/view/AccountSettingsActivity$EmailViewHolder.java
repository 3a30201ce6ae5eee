package com.galtetor.app.settings.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Holds the address and error views of one row in the other-email list. They are bound once, in
 * the constructor.
 */
public class AccountSettingsActivity$EmailViewHolder {
        @Bind(2131624147) TextView email;
        @Bind(2131624473) TextView errorText;

        public AccountSettingsActivity$EmailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
