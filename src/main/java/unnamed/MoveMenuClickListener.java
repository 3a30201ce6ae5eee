/*
 * Click listener for an entry in the move menu. It passes the captured Album and the clicked view
 * to the adapter's onMoveClicked. Instances come only from create.
 */
package unnamed;

import android.view.View;

import com.galtetor.app.media.adapter.MoveMenuAdapter;

public final class MoveMenuClickListener implements View.OnClickListener {
    private final MoveMenuAdapter adapter;
    private final Album item;

    private MoveMenuClickListener(MoveMenuAdapter moveMenuAdapter, Album album) {
        this.adapter = moveMenuAdapter;
        this.item = album;
    }

    public static View.OnClickListener create(MoveMenuAdapter moveMenuAdapter, Album album) {
        return new MoveMenuClickListener(moveMenuAdapter, album);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onMoveClicked(this.item, view);
    }
}
