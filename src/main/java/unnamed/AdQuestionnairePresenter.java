/*
 * Drives the ad-interest questionnaire: the constructor disables Done and shows all categories in
 * random order, each tap toggles a category in the adapter and re-reads the selection, and
 * submitAnswers stores the chosen track values as an analytics user property once enough are
 * picked.
 */
package unnamed;

import com.galtetor.app.App;
import com.galtetor.app.monetization.adapter.AdCategoryAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdQuestionnairePresenter implements AdCategoryBinder {
  private final AdQuestionnaireView view;
  private final Analytics analytics;
  private Set<AdCategory> selectedCategories;
  /**
   * Shared by validateSelection and submitAnswers, so Done is enabled exactly when a submission
   * would be accepted.
   */
  private final int minimumCategories = 2;
  private boolean locationRelevant;

  public AdQuestionnairePresenter(AdQuestionnaireView view) {
    this(view, App.getAnalytics());
  }

  public AdQuestionnairePresenter(AdQuestionnaireView view, Analytics analytics) {
    this.view = Preconditions.checkNotNull(view, "View is null");
    this.analytics = Preconditions.checkNotNull(analytics, "analytics");

    // Starting from an empty set makes validateSelection disable Done before any category is
    // shown.
    selectedCategories = new HashSet<>();
    validateSelection();

    // Arrays.asList wraps the fresh values() array, so shuffle reorders only this list and each
    // presenter shows its own order.
    List<AdCategory> categories = Arrays.asList(AdCategory.values());
    Collections.shuffle(categories);
    view.setCategories(categories);
  }

  private void validateSelection() {
    view.setDoneEnabled(selectedCategories.size() >= minimumCategories);
  }

  @Override public void bindCategory(AdCategory category, int position, AdCategoryAdapter adapter) {
    adapter.toggleSelection(position, category);
    // The adapter's set replaces the local one, so the adapter holds the selection.
    selectedCategories = adapter.getSelected();
    validateSelection();
  }

  public void trackDowngradeView() {
    analytics.track("DOWNGRADE_AD_PREF_VIEW");
  }

  public void submitAnswers() {
    // Below the minimum nothing is tracked, the view is not told and the preference is left
    // unchanged.
    boolean isValidSubmission = selectedCategories.size() >= minimumCategories;

    if (isValidSubmission) {
      int categoryLength = selectedCategories.size();
      AdCategory[] categories = selectedCategories.toArray(new AdCategory[categoryLength]);

      List<String> selected = new ArrayList<>(categories.length);
      for (AdCategory adCategory : categories) {
        selected.add(adCategory.trackValue);
      }
      // Location is appended after the categories, e.g. games and edu plus location give three
      // values, but it does not count toward the minimum.
      if (locationRelevant) {
        selected.add("location");
      }
      analytics.setUserPropertyArray("ad_preference", selected);
      view.onQuestionnaireSaved();

      SharedPrefs.setBooleanPref(App.getInstance(), "ad-questionnaire-needed", false);
    }
  }

  public void cancelQuestionnaire() {
    view.onQuestionnaireCancelled();
  }

  public void setLocationRelevant(boolean locationRelevant) {
    this.locationRelevant = locationRelevant;
    view.setLocationRelevant(this.locationRelevant);
  }
}
