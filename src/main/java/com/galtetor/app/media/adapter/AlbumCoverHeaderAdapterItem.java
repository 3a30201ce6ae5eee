/*
 * Adapter section for the header row above an album's cover choices. It shows a switch mirroring
 * the checked field and reports each toggle to a SelectionModeListener. Tapping the header's
 * button area calls onToggleClick with the holder, which flips both the field and the switch. The
 * viewType given at construction is reported as the section's span size.
 */
package com.galtetor.app.media.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.R;

import android.support.v7.widget.RecyclerView;
import unnamed.Section;
import unnamed.AlbumCoverHeaderClickListener;
import unnamed.SelectionModeListener;

public class AlbumCoverHeaderAdapterItem extends Section<RecyclerView.ViewHolder> {

    private final SelectionModeListener listener;
    private final int viewType;

    /**
     * This is the state restored on each bind. Only onToggleClick changes it, and code outside the
     * class may also write to it.
     */
    public boolean checked;

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumCoverHeaderAdapterItem$ViewHolder) holder, position);
    }

    public AlbumCoverHeaderAdapterItem(boolean checked, SelectionModeListener listener, int viewType) {
        this.checked = checked;
        this.listener = listener;
        this.viewType = viewType;
    }

    @Override
    public int getSpanSize() {
        // The constructor's third argument is returned unchanged as the span size.
        return viewType;
    }

    public AlbumCoverHeaderAdapterItem$ViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_album_cover_header, parent, false);
        return new AlbumCoverHeaderAdapterItem$ViewHolder(itemView);
    }

    public void bindHolder(AlbumCoverHeaderAdapterItem$ViewHolder holder, int position) {
        // The switch is set from the field on each bind, so a recycled holder shows this item's
        // state.
        holder.toggleSwitch.setChecked(checked);
        holder.button.setOnClickListener(AlbumCoverHeaderClickListener.create(this, holder));
    }

    public void onToggleClick(AlbumCoverHeaderAdapterItem$ViewHolder holder, View anchor) {
        // The field and the switch are flipped separately. They agree only because bindHolder
        // aligned them. For example, with checked false and the switch off, one tap gives true,
        // on, and the listener receives true.
        checked = !checked;
        holder.toggleSwitch.toggle();
        if (listener != null) {
            listener.onSelectionChanged(checked);
        }
    }
}
