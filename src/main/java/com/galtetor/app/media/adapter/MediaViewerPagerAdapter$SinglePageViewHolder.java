/*
 * Holds the views of a single-page pager entry: the zoomable media image and the play button.
 * MediaViewerPagerAdapter builds one of these when it creates the page, and builds another over
 * the existing page view in setPrimaryGroup to reach its image.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.base.view.ViewableMediaView;

@SuppressWarnings("unused")
    public class MediaViewerPagerAdapter$SinglePageViewHolder {
        final MediaViewerPagerAdapter adapter;
        @Bind(R.id.image) public ViewableMediaView image;
        @Bind(R.id.playButton) public ImageView playButton;

        public MediaViewerPagerAdapter$SinglePageViewHolder(MediaViewerPagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
