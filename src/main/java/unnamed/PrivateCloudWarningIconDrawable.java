/*
 * Warning cloud icon for PrivateCloudIconView. onAttach loads the full-size image for state 0 and
 * the small one for any other state, then sets its bounds to the intrinsic size anchored at the
 * origin.
 */
package unnamed;

import com.galtetor.app.R;
import com.galtetor.app.sync.widget.PrivateCloudIconView;
import android.support.v4.content.ContextCompat;

public class PrivateCloudWarningIconDrawable extends SyncIconBaseDrawable {
  final PrivateCloudIconView view;

  public PrivateCloudWarningIconDrawable(PrivateCloudIconView view) {
    super(view);
    this.view = view;
  }

  @Override
  public void onAttach(int state) {
    if (state == 0) {
      drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_cloud_warning);
    } else {
      drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_cloud_warning_small);
    }
    // Without bounds the drawable has an empty rectangle and draws nothing.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

  }
}
