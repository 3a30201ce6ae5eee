/*
 * One-shot pre-draw listener that sets up fragment transition targets just before the view draws.
 * It unregisters itself, then adds the shared elements as enter targets and schedules them with
 * false. It then rebuilds the targets from the named views that TransitionHelper.access$9800
 * returns and schedules again with true.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  final ViewState callback;
  final Object enterObject;
  final Object exitObject;
  final Object overlayObject;
  final boolean isPop;
  final Fragment inFragment;
  final Fragment outFragment;
  final View view;
  final ArrayList sharedElements;
  final TransitionHelper transition;

  TransitionPreDrawListener(final TransitionHelper transition, final View view, final Object enterObject,
      final ArrayList sharedElements, ViewState callback, final Object exitObject, final Object overlayObject,
      final boolean isPop, final Fragment inFragment, final Fragment outFragment) {
    this.transition = transition;
    this.view = view;
    this.enterObject = enterObject;
    this.sharedElements = sharedElements;
    this.callback = callback;
    this.exitObject = exitObject;
    this.overlayObject = overlayObject;
    this.isPop = isPop;
    this.inFragment = inFragment;
    this.outFragment = outFragment;
  }

  @Override public boolean onPreDraw() {
    // Removing the listener first keeps this work to a single pass, since pre-draw otherwise fires
    // before every frame.
    view.getViewTreeObserver().removeOnPreDrawListener(this);
    TransitionSupport.addTargets(enterObject, sharedElements);
    // Dropping the callback view here keeps it out of the first scheduleTargets pass.
    sharedElements.remove(callback.view);
    TransitionSupport.scheduleTargets(exitObject, overlayObject, enterObject, sharedElements, false);
    // The list is emptied so that replaceTargets and the second scheduling pass start from
    // whatever replaceTargets puts into it.
    sharedElements.clear();
    NamedViewMap namedViews = TransitionHelper.access$9800(transition, callback, isPop, inFragment);
    TransitionSupport.replaceTargets(enterObject, callback.view, namedViews, sharedElements);
    TransitionHelper.access$10100(transition, namedViews, callback);
    TransitionHelper.access$10000(transition, callback, inFragment, outFragment, isPop, namedViews);
    TransitionSupport.scheduleTargets(exitObject, overlayObject, enterObject, sharedElements, true);
    // Returning true lets the current frame draw instead of cancelling it.
    return true;
  }
}
