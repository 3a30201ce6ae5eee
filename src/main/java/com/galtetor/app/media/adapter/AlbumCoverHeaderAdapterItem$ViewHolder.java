/*
 * Holds the tappable area and the switch of an album cover header row, bound from the item view at
 * construction.
 */
package com.galtetor.app.media.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galtetor.app.R;

import android.support.v7.widget.RecyclerView;

public class AlbumCoverHeaderAdapterItem$ViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.button)
    public View button;
    @Bind(R.id.toggle_switch)
    public SwitchCompat toggleSwitch;

    public AlbumCoverHeaderAdapterItem$ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
