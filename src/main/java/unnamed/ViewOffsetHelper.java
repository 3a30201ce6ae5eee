/*
 * Keeps a view shifted by top and left offsets from the position its last layout gave it.
 * onViewLayout records that position and reapplies the offsets. The setters move the view only
 * when the value changes.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper
{
  private int layoutTop;
  private int layoutLeft;
  private int topOffset;
  private int leftOffset;
  private final View view;

  public ViewOffsetHelper(View view)
  {
    this.view = view;
  }

  public void onViewLayout()
  {
    // Must run after every layout of the view; before the first call both bases are 0, so the
    // offsets would become absolute positions.
    this.layoutTop = this.view.getTop();
    this.layoutLeft = this.view.getLeft();

    updateOffsets();
  }

  // Moves the view so it sits at the requested offsets from its laid-out position.
  private void updateOffsets()
  {
    // Example: layoutTop 100, current top 110, topOffset 25: the view moves by 25 - (110 - 100) =
    // 15, ending at 125.
    ViewCompat.offsetTopAndBottom(this.view, this.topOffset - (this.view.getTop() - this.layoutTop));
    ViewCompat.offsetLeftAndRight(this.view, this.leftOffset - (this.view.getLeft() - this.layoutLeft));
  }

  public boolean setTopOffset(int offset)
  {
    if (this.topOffset != offset)
    {
      this.topOffset = offset;
      updateOffsets();
      return true;
    }
    return false;
  }

  public boolean setLeftOffset(int offset)
  {
    if (this.leftOffset != offset)
    {
      this.leftOffset = offset;
      updateOffsets();
      return true;
    }
    return false;
  }

  public int getTopOffset()
  {
    return this.topOffset;
  }

  public int getLayoutTop()
  {
    return this.layoutTop;
  }
}
