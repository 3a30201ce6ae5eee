/*
 * Wraps a BreakinAttemptAdapter as a raw BiConsumer that forwards a view and position to
 * onItemClick; arguments other than a View and an Integer make the casts throw.
 */
package unnamed;

import java.util.function.BiConsumer;

import android.view.View;

import com.galtetor.app.settings.adapter.BreakinAttemptAdapter;

public final class BreakinAttemptBinder implements BiConsumer {
  private final BreakinAttemptAdapter adapter;

  private BreakinAttemptBinder(BreakinAttemptAdapter adapter) {
    this.adapter = adapter;
  }

  public static BiConsumer create(BreakinAttemptAdapter adapter) {
    return new BreakinAttemptBinder(adapter);
  }

  @Override public void accept(Object view, Object position) {
    adapter.onItemClick((View) view, (Integer) position);
  }
}
