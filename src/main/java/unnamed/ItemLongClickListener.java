/*
 * Binds one RecyclerView holder to a Func2 callback. The adapter position is read when the long
 * click happens, and the callback's Boolean decides whether the event is consumed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import rx.functions.Func2;

final class ItemLongClickListener implements View.OnLongClickListener {

  private final RecyclerView.ViewHolder viewHolder;

  private final Func2 callback;

  private ItemLongClickListener(RecyclerView.ViewHolder holder, Func2 callback) {
    viewHolder = holder;
    this.callback = callback;
  }

  public static View.OnLongClickListener create(RecyclerView.ViewHolder holder, Func2 callback) {
    return new ItemLongClickListener(holder, callback);
  }

  @Override
  public boolean onLongClick(View view) {
    final int adapterPosition = viewHolder.getAdapterPosition();
    // With no adapter position the callback is skipped and false is returned, so the long click is
    // not consumed.
    if (adapterPosition != -1) {
      //noinspection unchecked
      return (Boolean) callback.call(view, adapterPosition);
    }
    return false;
  }

}
