/*
 * Debounced click handler that forwards the clicked view to the import activity's dismiss; the
 * binder reference is stored but not read here.
 */
package unnamed;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity;
import com.galtetor.app.importexport.view.ImportContentUriProcessingActivity$$ViewBinder;

public class DismissClickListener extends DebouncingOnClickListener {
  final ImportContentUriProcessingActivity$$ViewBinder binder;
  final ImportContentUriProcessingActivity activity;

  public DismissClickListener(ImportContentUriProcessingActivity$$ViewBinder binder, ImportContentUriProcessingActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    // DebouncingOnClickListener only calls doClick for the first click in a quick burst, so a
    // double tap dismisses once.
    activity.dismiss(view);
  }
}
