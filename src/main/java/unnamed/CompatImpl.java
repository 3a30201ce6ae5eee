/*
 * Per-version strategy behind CompatViews: it supplies an Animation2 and acts on a given view.
 */
package unnamed;

import android.view.View;

interface CompatImpl {
  Animation2 getState();
  void apply(View view);
}
