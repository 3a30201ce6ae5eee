/*
 * Selection-mode callback for the gallery. On start it inflates the selection menu and puts the
 * view into selection mode. Each time the mode is invalidated it sets the title and button states
 * from the presenter's selection. On end it clears the presenter's actionMode and selection.
 */
package unnamed;

import com.galtetor.app.R;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.Set;

class GalleryActionModeCallback implements ActionMode.Callback {
  final GalleryPresenter presenter;

  GalleryActionModeCallback(GalleryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.gallery_actions, menu);
    presenter.view.enterSelectionMode();
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    Set<MediaItem> items = presenter.adapter.getSelected();
    int count = items.size();
    final BaseLockActivity activity = presenter.activity;
    mode.setTitle(activity.getString(R.string.title_media_selected, count));
    boolean hasEncrypted = false;
    for (MediaItem item : items) {
      // If any selected item reports isVerified, the first action button is disabled; the other
      // two buttons only need a non-empty selection. Example: with 3 items selected and one
      // verified, the buttons get (false, true, true).
      hasEncrypted |= item.isVerified();
    }
    presenter.view.setActionButtonsEnabled(!hasEncrypted && count > 0, count > 0, count > 0);
    return true;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_select_all:
        presenter.toggleSelectAll();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    presenter.actionMode = null;
    presenter.adapter.clearSelection();
    presenter.view.exitSelectionMode();
  }
}
