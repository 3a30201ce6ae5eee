/*
 * Holds the views of a multi-page pager entry: the RecyclerView that lists a group's items, the
 * page indicator label and the adapter that created it. The constructor binds the fields from an
 * already inflated root view, so it must be called after inflation.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class MediaViewerPagerAdapter$MultiPageViewHolder {
        final MediaViewerPagerAdapter adapter;
        @Bind(R.id.recyclerView) RecyclerView recyclerView;
        @Bind(R.id.pageIndicator) public TextView pageIndicator;

        public MediaViewerPagerAdapter$MultiPageViewHolder(MediaViewerPagerAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
