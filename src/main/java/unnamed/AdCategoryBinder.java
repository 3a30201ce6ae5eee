package unnamed;

import com.galtetor.app.monetization.adapter.AdCategoryAdapter;

/**
 * Handles a category selection in the ad category list
 */
public interface AdCategoryBinder {

  /**
   * Called with the tapped category, its list position and the adapter holding the selection.
   */
  void bindCategory(final AdCategory category, final int position, final AdCategoryAdapter adapter);
}
