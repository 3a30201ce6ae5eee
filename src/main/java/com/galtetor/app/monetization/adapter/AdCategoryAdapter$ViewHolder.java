/*
 * Holds the views of one ad category row along with the adapter that created it; the constructor
 * fills container, image and title through ButterKnife, so they are set before the adapter touches
 * them.
 */
package com.galtetor.app.monetization.adapter;

import com.galtetor.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.support.v7.widget.RecyclerView;

public class AdCategoryAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final AdCategoryAdapter adapter;
    @Bind(R.id.container) LinearLayout container;
    @Bind(R.id.image) public ImageView image;
    @Bind(R.id.title) public TextView title;

    public AdCategoryAdapter$ViewHolder(AdCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
