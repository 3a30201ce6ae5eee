/*
 * Click listener bound to one album item that forwards each click on its overflow control, with
 * the clicked view, to the item's onOverflowClick. Instances come only from create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.AlbumAdapterItem;

public final class AlbumOverflowClickListener implements View.OnClickListener {
    private final AlbumAdapterItem item;

    private AlbumOverflowClickListener(AlbumAdapterItem item) {
        this.item = item;
    }

    public static View.OnClickListener create(AlbumAdapterItem item) {
        return new AlbumOverflowClickListener(item);
    }


    @Override
    public void onClick(View view) {
        item.onOverflowClick(view);
    }
}
