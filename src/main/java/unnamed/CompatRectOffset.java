/*
 * Child layout strategy that passes parent, child and rect straight to
 * DescendantRectHelper.offsetDescendantRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

class CompatRectOffset
  implements ChildLayoutHandler
{
  @Override
  public void layoutChild(ViewGroup parent, View child, Rect rect)
  {
    DescendantRectHelper.offsetDescendantRect(parent, child, rect);
  }
}
