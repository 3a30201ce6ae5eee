/*
 * Dialog listing installed apps, optionally filtered by an intent and query flags. Construction
 * creates the adapter, which starts loading at once, and a frame holding the hidden list and a
 * centred spinner. When loading finishes, AppLoadResultTask reveals the list and hides the
 * spinner. Callers register an AppPickListener to receive the tapped entry.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.support.v7.app.AppCompatDialog;

public class AppPickerDialog extends AppCompatDialog {
  ListView listView;
  ProgressBar loadingSpinner;
  AppListAdapter adapter;

  public AppPickerDialog(Context context) {
    super(context, 0);
    initViews(null, 0);
  }

  public AppPickerDialog(Context context, Intent intent, int flags) {
    super(context, 0);
    initViews(intent, flags);
  }

  private void initViews(Intent filterIntent, int filterFlags) {
    // The adapter is created before the views exist, but its result task reads listView and
    // loadingSpinner, so both must be assigned before that task runs.
    adapter = new AppListAdapter(this, getContext(), R.layout.item_app, filterIntent,
        filterFlags);
    listView = new ListView(getContext());
    listView.setAdapter(adapter);
    listView.setVisibility(View.GONE);
    loadingSpinner = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
    loadingSpinner.setIndeterminate(true);
    loadingSpinner.setVisibility(View.VISIBLE);
    FrameLayout frame = new FrameLayout(getContext());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    frame.addView(listView);
    frame.addView(loadingSpinner, layoutParams);
    setContentView(frame);
  }

  public void setOnAppSelectedListener(AppPickListener listener) {
    // Call this after construction; a second call replaces the earlier listener.
    listView.setOnItemClickListener(new AppPickerItemClickListener(this, listener));
  }

}
