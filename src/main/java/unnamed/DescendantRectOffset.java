/*
 * Maps a child's rect into the parent's coordinates with offsetDescendantRectToMyCoords, then
 * shifts it by the child's own scroll amounts.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

class DescendantRectOffset
  implements ChildLayoutHandler
{
  @Override
  public void layoutChild(ViewGroup parent, View child, Rect rect)
  {
    parent.offsetDescendantRectToMyCoords(child, rect);
    rect.offset(child.getScrollX(), child.getScrollY());
  }
}
