/*
 * ViewSource backed by a support Fragment. Each getView call asks fragment.getView() at that
 * moment, so the answer follows the fragment's lifecycle instead of being fixed at construction.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

class FragmentViewSource implements ViewSource {
   final Fragment fragment;
   final TransitionHelper helper;

   FragmentViewSource(TransitionHelper helper, Fragment fragment) {
      this.helper = helper;
      this.fragment = fragment;
   }

   @Override
   public View getView() {
      return this.fragment.getView();
   }
}
