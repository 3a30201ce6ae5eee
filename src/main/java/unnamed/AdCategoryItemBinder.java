/*
 * Adapts an AdCategoryAdapter to a raw BiConsumer, forwarding each view and position to the
 * adapter's onCategoryClick.
 */
package unnamed;

import android.view.View;
import java.util.function.BiConsumer;

import com.galtetor.app.monetization.adapter.AdCategoryAdapter;

public final class AdCategoryItemBinder implements BiConsumer {
  private final AdCategoryAdapter adapter;

  private AdCategoryItemBinder(AdCategoryAdapter adapter) {
    this.adapter = adapter;
  }

  public static BiConsumer create(AdCategoryAdapter adapter) {
    return new AdCategoryItemBinder(adapter);
  }

  /**
   * The casts throw ClassCastException unless callers pass a View and an Integer.
   */
  @Override public void accept(Object view, Object position) {
    adapter.onCategoryClick((View) view, (Integer) position);
  }
}
