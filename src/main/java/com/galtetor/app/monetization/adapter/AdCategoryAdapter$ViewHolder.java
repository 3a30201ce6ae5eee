package com.galtetor.app.monetization.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.support.v7.widget.RecyclerView;

public class AdCategoryAdapter$ViewHolder extends RecyclerView.ViewHolder {
    final AdCategoryAdapter adapter;
    @Bind(2131624113) LinearLayout container;
    @Bind(2131624028) public ImageView image;
    @Bind(2131624032) public TextView title;

    public AdCategoryAdapter$ViewHolder(AdCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
