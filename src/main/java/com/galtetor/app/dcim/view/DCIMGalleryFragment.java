/*
 * Shows the photos of one DCIMAlbum in a selectable grid and imports the selection into a target
 * album. The album comes from the arguments under the path key. The host activity supplies the
 * target album id and receives selection counts and loading state through the ImportPhotosView
 * callbacks stored in onActivityCreated. The adapter both fills the grid and serves as the loader
 * callbacks, reporting back through onItemsChanged. When the host has no album id, a tap returns
 * that one photo's paths as the activity result instead of toggling selection.
 */
package com.galtetor.app.dcim.view;

import unnamed.AlbumIdSource;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.dcim.model.DCIMAlbum;
import com.galtetor.app.service.ImportExportService;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.DcimGalleryAdapter;
import unnamed.DcimItem;
import unnamed.GalleryConfigChangeListener;
import unnamed.GalleryLayoutListener;
import unnamed.GalleryViewHolder;
import unnamed.ImportFileTask;
import unnamed.ImportPhotosView;
import unnamed.ItemsChangedListener;
import unnamed.Logger;
import unnamed.StorageTask;
import unnamed.UserInfoUtils;

public class DCIMGalleryFragment extends BaseActivity
    implements AdapterView.OnItemClickListener, ItemsChangedListener {
  private ImportPhotosView callbacks;

  private DcimGalleryAdapter adapter;
  private DCIMAlbum album;

  @Bind(R.id.gridView) public GridView gridView;
  @Bind(R.id.hide_button) Button importButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    // Each of the three checks throws IllegalArgumentException: for a missing key, a null value,
    // or a value that is not a DCIMAlbum.
    if (!args.containsKey("path")) {
      throw new IllegalArgumentException("No album was passed to the DCIMGalleryFragment");
    }
    Object o = args.get("path");
    if (o == null) {
      throw new IllegalArgumentException("You cannot instantiate a gallery with a null album!");
    }

    if (!(o instanceof DCIMAlbum)) {
      throw new IllegalArgumentException("The variable passed in as an album is not an album!");
    }

    this.album = (DCIMAlbum) o;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    setHasOptionsMenu(false);

    // The host activity must implement both ImportPhotosView and AlbumIdSource. onHideClick
    // casts it to AlbumIdSource without checking.
    if (!(getActivity() instanceof ImportPhotosView)) {
      throw new IllegalStateException("The activity that holds DCIMGalleryFragment must implement its listeners");
    }

    if (!(getActivity() instanceof AlbumIdSource)) {
      throw new IllegalStateException("The activity that holds DCIMGalleryFragment must provide a target UUID");
    }
    // Loading is shown here and hidden by onItemsChanged or onResume; the album name is shown as
    // the message.
    callbacks = (ImportPhotosView) getActivity();
    callbacks.showLoading();
    callbacks.showMessage(album.name);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
    View view = layoutInflater.inflate(R.layout.fragment_dcim_gallery, container, false);
    ButterKnife.bind(this, view);

    gridView.setSmoothScrollbarEnabled(true);
    gridView.setOnItemClickListener(this);
    gridView.setBackgroundColor(Color.TRANSPARENT);

    // Disabled until at least one item is selected; each selection change recomputes this from the
    // adapter's count.
    importButton.setEnabled(false);
    adapter = new DcimGalleryAdapter(getActivity(), R.layout.gallery_tile, album);
    adapter.setOnItemsChangedListener(this);
    gridView.setAdapter(adapter);

    gridView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new GalleryLayoutListener(this));

    // The adapter is passed as the callbacks for loader id 1 and notifies this fragment through
    // the listener set above.
    getLoaderManager().initLoader(1, null, adapter);
    return view;
  }

  @OnClick(R.id.hide_button) public void onHideClick() {
    if (adapter != null) {
      List<DcimItem> selectedItems = adapter.getSelectedItems();
      List<StorageTask> tasks = new ArrayList<>();
      // An empty selection only shows a toast; nothing is enqueued and the screen stays open.
      if (selectedItems.size() < 1) {
        Toast.makeText(App.getInstance(), R.string.no_items_selected, Toast.LENGTH_SHORT).show();
      } else {
        // Calls the adapter's removeSelected, then refreshes the button and the host's count
        // before the import starts.
        setAllSelected(true);
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          String targetUuid = ((AlbumIdSource) activity).getAlbumId();
          // Without a target album id nothing can be imported, so the host closes with no tasks
          // queued.
          if (targetUuid == null) {
            activity.finish();
            return;
          }
          for (DcimItem item : selectedItems) {
            // One task per selected item, each carrying the current storage mode id and the target
            // album id.
            tasks.add(new ImportFileTask(App.getManifestRepo().getStorageMode().getId(), targetUuid, item, true));
          }
          ImportExportService.enqueue(tasks);
          // Tasks are queued before the service starts, and the check is repeated so that a host
          // that is already finishing does not start the service.
          if (!activity.isFinishing()) {
            activity.startService(ImportExportService.createIntent(activity));
            Logger.debug("Started ImportExportService...");
            activity.finish();
          }
        }
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound fields, so gridView and importButton are null after this.
    ButterKnife.unbind(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger.debug("configuration changed");
    gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GalleryConfigChangeListener(this));
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Logger.debug("item clicked id: %d", id);
    final ImportPhotosActivity activity = (ImportPhotosActivity) getActivity();
    if (activity == null) {
      return;
    }

    // A null album id means single-pick mode; otherwise taps toggle multi-selection.
    if (activity.getAlbumId() == null) {
      // The user can only choose a single photo here, so attach the clicked item
      // and return to the parent activity
      DcimItem dcimItem = adapter.getItem(position);
      Logger.info("selectedImageUri = " + dcimItem.uri);
      Intent data = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("selected_full_path", dcimItem.file.getAbsolutePath());
      bundle.putString("selected_thumb_path", dcimItem.thumbFile.getAbsolutePath());
      data.putExtras(bundle);
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    } else {
      GalleryViewHolder holder = (GalleryViewHolder) view.getTag();
      // The new state is the inverse of what the tile shows. For example, with two items selected,
      // tapping an unselected tile gives three, and the button becomes or stays enabled.
      boolean isSelected = !holder.media.isSelected();
      if (adapter != null) {
        adapter.setSelected(position, isSelected);
      }


      holder.media.setSelectedWithAnimation(isSelected);
      holder.media.invalidate();
      int selectedCount = adapter.getSelectedCount();
      if (!activity.isFinishing()) {
        importButton.setEnabled(selectedCount > 0);
        callbacks.setSelectedCount(selectedCount);
      }
    }
  }

  @Override
  public void onItemsChanged() {
    Logger.debug("on load finish");
    if (getActivity() != null && !getActivity().isFinishing()) {
      callbacks.hideLoading();
    }
    // An album that is empty after loading calls onImportStart on the host.
    if (adapter.getCount() < 1) {
      if (getActivity() != null) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
          callbacks.onImportStart();
        }
      }
    }
  }

  public void resetSelection() {
    // Calls the adapter's selectAll, then syncs the button and, when the host is present and not
    // finishing, the host's count.
    adapter.selectAll();
    int selectedCount = adapter.getSelectedCount();
    importButton.setEnabled(selectedCount > 0);
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing()) {
      callbacks.setSelectedCount(selectedCount);
    }
  }

  /**
   * True calls the adapter's removeSelected and false its clearSelection. Either way the button
   * and count are resynced, and onImportStart fires if no items remain.
   */
  public void setAllSelected(boolean allSelected) {
    if (allSelected) {
      adapter.removeSelected();
    } else {
      adapter.clearSelection();
    }
    int selectedCount = adapter.getSelectedCount();
    importButton.setEnabled(selectedCount > 0);
    Activity activity = getActivity();
    if (activity != null && !activity.isFinishing()) {
      callbacks.setSelectedCount(selectedCount);
      if (adapter.getCount() < 1) {
        callbacks.onImportStart();
      }
    }
  }

  public void refreshSelection() {
    // Acts as a toggle: when everything is selected it clears the selection, otherwise it selects
    // all.
    if (adapter.isAllSelected()) {
      setAllSelected(false);
    } else {
      resetSelection();
    }
  }

  /**
   * Static accessors that expose the private column update and the adapter to other classes.
   */
  public static void refreshColumns(DCIMGalleryFragment fragment) {
    fragment.updateColumns();
  }

  public static DcimGalleryAdapter getAdapter(DCIMGalleryFragment fragment) {
    return fragment.adapter;
  }

  private void updateColumns() {
    int gridWidth = gridView.getWidth();
    // Allows about 120 dp per column with a floor of 3. For example, if pxToDp gives 480 for a
    // 1440 px grid, that yields 4 columns with 360 px thumbnails.
    int minColumns = Math.max(3, UserInfoUtils.pxToDp(getActivity(), gridWidth) / 120);
    adapter.setThumbnailSize(gridWidth / minColumns);
    gridView.setNumColumns(minColumns);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null && !getActivity().isFinishing()) {
      callbacks.hideLoading();
    }
  }
}
