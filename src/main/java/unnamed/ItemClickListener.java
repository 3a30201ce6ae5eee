/*
 * Binds one RecyclerView holder to a BiConsumer. It is built only through create, which
 * ViewHolderListeners.clickListener calls. The position is read at click time rather than bind
 * time, so it stays correct after items move.
 */
package unnamed;

import java.util.function.BiConsumer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Forwards clicks with the holder's adapter position, skipping holders without one
final class ItemClickListener implements View.OnClickListener {

  private final RecyclerView.ViewHolder viewHolder;

  private final BiConsumer callback;

  private ItemClickListener(RecyclerView.ViewHolder holder, BiConsumer callback) {
    viewHolder = holder;
    this.callback = callback;
  }

  public static View.OnClickListener create(RecyclerView.ViewHolder holder, BiConsumer callback) {
    return new ItemClickListener(holder, callback);
  }

  @Override
  public void onClick(View v) {
    final int adapterPosition = viewHolder.getAdapterPosition();
    // -1 is RecyclerView.NO_POSITION, which a holder reports before layout or while it is being
    // removed.
    if (adapterPosition != -1) {
      //noinspection unchecked
      callback.accept(v, adapterPosition);
    }
  }

}
