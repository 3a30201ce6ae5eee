/*
 * Shows a grid picker for an album's cover, for the album id passed as the "album" extra. onCreate
 * binds the views, builds an AlbumCoverPicker presenter, and hands that presenter's adapter and
 * span-size lookup to the RecyclerView's grid. The activity is also the PathCallback, whose
 * onPathSelected puts the given string into the action bar title.
 */
package com.galtetor.app.media.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;

import unnamed.AlbumCoverPicker;
import unnamed.DisplayUtils;
import android.support.v7.widget.DefaultItemAnimator;
import unnamed.GridSpacingItemDecoration;
import unnamed.PathCallback;
import unnamed.SlidingActivity;
import android.support.v7.app.ActionBar;

public class AlbumCoverActivity extends SlidingActivity implements PathCallback {
    @Bind(R.id.recycler_view) public RecyclerView recyclerView;
    @Bind(R.id.toolbar) public Toolbar toolbar;

    private AlbumCoverPicker presenter;

    /**
     * The "album" key must match the one onCreate reads back through getArgument.
     */
    public static Intent createIntent(Context context, String albumId) {
        Intent intent = new Intent(context, AlbumCoverActivity.class);
        intent.putExtra("album", albumId);
        return intent;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_cover);
        // Binding fills toolbar and recyclerView, and every later line here depends on those
        // fields being non-null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // One column count feeds both the presenter and the GridLayoutManager, so the presenter's
        // span-size lookup works against the same number of spans the grid lays out.
        int columnCount = DisplayUtils.getColumnCount(this, 115);

        presenter = new AlbumCoverPicker(this, this, this, (String) getArgument("album"), columnCount);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        // The lookup is taken from the presenter, so items the presenter decides should be wider
        // can span several columns.
        layoutManager.setSpanSizeLookup(presenter.getSpanSizeLookup());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(presenter.getAdapter());

        setupToolbar(toolbar);
    }

    @Override
    public void onPathSelected(String albumId) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is installed, so the title is
        // skipped in that case instead of throwing.
        if (actionBar != null) {
            actionBar.setTitle(albumId);
        }
    }
}
