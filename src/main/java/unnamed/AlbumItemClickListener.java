/*
 * Click listener that forwards each click on an album item's container, with the clicked view, to
 * that item's onContainerClick. Instances come only from create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.AlbumAdapterItem;

public final class AlbumItemClickListener implements View.OnClickListener {
    private final AlbumAdapterItem item;

    private AlbumItemClickListener(AlbumAdapterItem item) {
        this.item = item;
    }

    public static View.OnClickListener create(AlbumAdapterItem item) {
        return new AlbumItemClickListener(item);
    }

    @Override
    public void onClick(View view) {
        item.onContainerClick(view);
    }
}
