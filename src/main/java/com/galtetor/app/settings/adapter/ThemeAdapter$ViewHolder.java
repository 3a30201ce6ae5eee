/*
 * Row holder for the theme list. It keeps one ThemeView, which ButterKnife.bind fills from
 * itemView by its theme_item id when the holder is built.
 */
package com.galtetor.app.settings.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.settings.view.ThemeView;
import com.brivelor.safe.R;


public class ThemeAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.theme_item) ThemeView themeView;

    public ThemeAdapter$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
