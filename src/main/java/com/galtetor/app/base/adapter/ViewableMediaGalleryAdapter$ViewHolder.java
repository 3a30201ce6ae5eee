/*
 * RecyclerView holder for one gallery cell that exposes its square container and media thumbnail,
 * both bound by ButterKnife.bind from the view passed to the constructor.
 */
package com.galtetor.app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;
import com.galtetor.app.base.widget.GalleryViewableMediaView;
import com.galtetor.app.base.widget.SquareFrameLayout;


public class ViewableMediaGalleryAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.container) public SquareFrameLayout container;
        @Bind(R.id.thumbnail) public GalleryViewableMediaView thumbnail;

        public ViewableMediaGalleryAdapter$ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
