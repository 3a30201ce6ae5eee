/*
 * Callbacks the presenter uses to fill categories, toggle Done and location, and report save or
 * cancel.
 */
package unnamed;

import java.util.List;

public interface AdQuestionnaireView {
  void setCategories(List<AdCategory> categories);

  void setDoneEnabled(boolean enabled);

  void setLocationRelevant(boolean allowed);

  void onQuestionnaireSaved();

  void onQuestionnaireCancelled();
}
