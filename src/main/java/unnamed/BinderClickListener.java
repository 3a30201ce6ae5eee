/*
 * Click listener built with a gallery fragment and its view binder. Each click that passes
 * DebouncingOnClickListener's debounce goes to the fragment's onHideClick, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.galtetor.app.dcim.view.DCIMGalleryFragment;
import com.galtetor.app.dcim.view.DCIMGalleryFragment$$ViewBinder;

public class BinderClickListener
  extends DebouncingOnClickListener
{
  final DCIMGalleryFragment$$ViewBinder binder;
  final DCIMGalleryFragment fragment;

  public BinderClickListener(DCIMGalleryFragment$$ViewBinder binder, DCIMGalleryFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view)
  {
    this.fragment.onHideClick();
  }
}
