/*
 * ItemTouchHelper callback that allows swiping but never dragging break-in attempt rows; a swipe
 * first tells the adapter's listener the attempt was dismissed, then removes the row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.galtetor.app.settings.adapter.BreakinAttemptAdapter;

public class BreakinAttemptSwipeCallback extends ItemTouchHelper.Callback {

  final BreakinAttemptAdapter adapter;

  public BreakinAttemptSwipeCallback(BreakinAttemptAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // An empty adapter returns no flags, so nothing can be swiped.
    if (adapter.getItemCount() == 0) return 0;
    // Swipe-only movement flags
    return makeMovementFlags(0, 12);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    return false;
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    // The position is read before removeItem, so the listener gets the swiped attempt rather than
    // the one that shifts into its place.
    int position = viewHolder.getAdapterPosition();
    if(BreakinAttemptAdapter.listenerOf(adapter) != null) {
      BreakinAttemptAdapter.listenerOf(adapter).onAttemptDismissed((BreakinAttempt) adapter.getItem(position));
    }

    adapter.removeItem(position);
  }
}
