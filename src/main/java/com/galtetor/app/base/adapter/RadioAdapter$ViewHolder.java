/*
 * Holds one radio row's title, description and radio button, filled by ButterKnife.bind in the
 * constructor, plus the adapter that created it; RadioAdapter.getView keeps it as the row's tag.
 */
package com.galtetor.app.base.adapter;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;

public class RadioAdapter$ViewHolder {
        @Bind(R.id.radio_title) public TextView title;
        @Bind(R.id.radio_description) public TextView description;
        @Bind(R.id.radio_button) public AppCompatRadioButton radio;
        final RadioAdapter adapter;

        RadioAdapter$ViewHolder(RadioAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
