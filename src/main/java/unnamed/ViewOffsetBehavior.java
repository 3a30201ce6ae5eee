/*
 * CoordinatorLayout behavior that lays a child out normally and then shifts it through a
 * ViewOffsetHelper created on the first layout. Offsets requested before that helper exists are
 * kept as pending values and applied after the next layout. Subclasses can change the placement by
 * overriding layoutChild.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ViewOffsetBehavior<V extends View>
  extends CoordinatorLayout.Behavior<V>
{
  /**
   * Null until the first onLayoutChild; getTopOffset reports 0 until then.
   */
  private ViewOffsetHelper offsetHelper;
  private int pendingTopOffset = 0;
  private int pendingLeftOffset = 0;

  public ViewOffsetBehavior() {}

  public ViewOffsetBehavior(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
  {
    layoutChild(parent, child, layoutDirection);
    if (this.offsetHelper == null) {
      this.offsetHelper = new ViewOffsetHelper(child);
    }
    // Layout resets the view's position, so this records the new position and reapplies the
    // current offsets.
    this.offsetHelper.onViewLayout();
    // Offsets requested before the first layout are applied now.
    if (this.pendingTopOffset != 0)
    {
      // A pending value of 0 stands for no request, which matches the helper's default offset of
      // 0, so nothing is lost.
      this.offsetHelper.setTopOffset(this.pendingTopOffset);
      this.pendingTopOffset = 0;
    }
    if (this.pendingLeftOffset != 0)
    {
      this.offsetHelper.setLeftOffset(this.pendingLeftOffset);
      this.pendingLeftOffset = 0;
    }
    // True tells CoordinatorLayout this behavior has laid out the child itself.
    return true;
  }

  protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection)
  {
    parent.onLayoutChild(child, layoutDirection);
  }

  public boolean setTopOffset(int offset)
  {
    if (this.offsetHelper != null) {
      return this.offsetHelper.setTopOffset(offset);
    }
    // Kept until the first layout, and a later call replaces it; false means the view has not
    // moved yet.
    this.pendingTopOffset = offset;
    return false;
  }

  public int getTopOffset()
  {
    return this.offsetHelper != null ? this.offsetHelper.getTopOffset() : 0;
  }
}
