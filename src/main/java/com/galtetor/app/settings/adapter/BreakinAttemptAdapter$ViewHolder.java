/*
 * Holds the thumbnail, relative-time text, password text and entered-pattern views of one break-in
 * attempt row. ButterKnife fills them in from their @Bind ids.
 */
package com.galtetor.app.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.settings.view.EnteredPatternView;
import com.brivelor.safe.R;


public class BreakinAttemptAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.breakin_thumbnail) ImageView thumbnail;
    @Bind(R.id.breakin_time) TextView timeAgo;
    @Bind(R.id.breakin_password) TextView password;
    @Bind(R.id.breakin_pattern) EnteredPatternView pattern;

    public BreakinAttemptAdapter$ViewHolder(View itemView) {
        super(itemView);
        // Must run before any field is read, because ButterKnife.bind is what sets each @Bind
        // field from itemView.
        ButterKnife.bind(this, itemView);
    }
}
