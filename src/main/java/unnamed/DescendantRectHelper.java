/*
 * Builds one Matrix by recursing up from the child to just below the group, maps the rect through
 * it and rounds the result back to whole pixels.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Maps a rect from a descendant's coordinates into an ancestor's, through each view's position,
 * its parent's scroll and its own transform (scale, rotation, translation) on the way up.
 */
class DescendantRectHelper
{
  static void offsetDescendantRect(ViewGroup group, View child, Rect rect)
  {
    Matrix matrix = new Matrix();
    offsetDescendantMatrix(group, child, matrix);

    RectF mapped = new RectF(rect);
    matrix.mapRect(mapped);
    // Rounds each edge by adding 0.5 before truncating, so 10.6 becomes 11.
    rect.set((int) (mapped.left + 0.5f), (int) (mapped.top + 0.5f),
        (int) (mapped.right + 0.5f), (int) (mapped.bottom + 0.5f));
  }

  private static void offsetDescendantMatrix(ViewParent target, View view, Matrix matrix)
  {
    ViewParent parent = view.getParent();
    // Ancestors go into the matrix first, so the outermost offset is outermost. The recursion
    // stops at target, and target's own scroll is not applied.
    if (parent instanceof View && parent != target) {
      View parentView = (View) parent;
      offsetDescendantMatrix(target, parentView, matrix);
      matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
    }

    matrix.preTranslate(view.getLeft(), view.getTop());
    // Skips the concat when the view has no transform.
    if (!view.getMatrix().isIdentity()) {
      matrix.preConcat(view.getMatrix());
    }
  }
}
