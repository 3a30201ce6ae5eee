package unnamed;

import java.util.function.BiConsumer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import rx.functions.Func2;

/**
 * Both factories read the position at click time, not bind time, so it stays correct after items
 * move.
 */
public class ViewHolderListeners {

  /**
   * Click listener that passes the holder's adapter position, ignoring clicks while the holder has none.
   */
  public static View.OnClickListener clickListener(final RecyclerView.ViewHolder holder, final BiConsumer<View, Integer> callback) {
    return ItemClickListener.create(holder, callback);
  }

  /**
   * Long click listener that passes the holder's adapter position, returning false while the holder has none.
   */
  public static View.OnLongClickListener longClickListener(final RecyclerView.ViewHolder holder, final Func2<View, Integer, Boolean> callback) {
    return ItemLongClickListener.create(holder, callback);
  }

}
