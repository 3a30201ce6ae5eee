/*
 * Pages through an album's media in a ViewPager, where each page is a group of MediaItem, with a
 * toolbar, action buttons, zoom buttons and bottom sheets. onCreate reads the "album" and "index"
 * arguments, builds the pager adapter and a MediaViewerPresenter, and binds the controls. onResume
 * registers the page listener and calls presenter.load, and the presenter then drives this
 * activity through the MediaViewerContract callbacks such as setPages, removeItems and
 * reloadCurrentItem. Actions on the current page use the first item of
 * pagerAdapter.getCurrentItems and do nothing when that list is null.
 */
package com.galtetor.app.media.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.R;
import com.galtetor.app.base.view.ViewableMediaView;
import com.galtetor.app.base.view.ViewerActivity;
import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.galtetor.app.media.adapter.MoveMenuAdapter;

import java.util.List;

import unnamed.Album;
import unnamed.AlbumSelectionListener;
import unnamed.DisplayUtils;
import unnamed.MediaItem;
import unnamed.MediaPageChangeListener;
import unnamed.MediaViewerClickFactory;
import unnamed.MediaViewerContract;
import unnamed.MediaViewerPresenter;
import unnamed.ViewerButtonClickListener;
import unnamed.ViewerClickListener;
import unnamed.ViewerMenuItemHandler;
import unnamed.ViewerMenuItemListener;
import android.support.v4.view.ViewPager;
import com.flipboard.bottomsheet.commons.MenuSheetView;

public class MediaViewerActivity extends ViewerActivity implements AlbumSelectionListener, MediaViewerContract {
    /**
     * Used only in setPages, so replacing the groups and reapplying the page index run as one step
     * when setPages is called from more than one thread.
     */
    private final Object lock = new Object();
    private MediaViewerPresenter presenter;
    private ImageView overlayImage;
    private MediaViewerPagerAdapter pagerAdapter;
    /**
     * Registered in onResume and removed in onPause. setPageIndex also calls it directly.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new MediaPageChangeListener(this);

    public static MediaViewerPagerAdapter getPagerAdapter(MediaViewerActivity activity) {
        return activity.pagerAdapter;
    }

    public static LinearLayout getActionButtonContainer(MediaViewerActivity activity) {
        return activity.actionButtonContainer;
    }

    /**
     * Returns the same container as getActionButtonContainer.
     */
    public static LinearLayout getActionButtonLayout(MediaViewerActivity activity) {
        return activity.actionButtonContainer;
    }

    public static ImageButton getShareButton(MediaViewerActivity activity) {
        return activity.shareButton;
    }

    public static ImageButton getExportButton(MediaViewerActivity activity) {
        return activity.exportButton;
    }

    public static ImageButton getRotateButton(MediaViewerActivity activity) {
        return activity.rotateButton;
    }

    public static Intent createIntent(Context from, String albumId, int pagePos) {
        Intent viewer = new Intent(from, MediaViewerActivity.class);
        // CLEAR_TOP: if a viewer is already in the task, the activities above it are cleared
        // instead of another viewer being stacked on top.
        viewer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        viewer.putExtra("album", albumId);
        viewer.putExtra("index", pagePos);
        return viewer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new MediaViewerPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        String id = (String) getArgument("album");
        // The "index" argument must be present, as createIntent supplies it, because the cast
        // unboxes it into an int.
        int index = (Integer) getArgument("index");
        presenter = new MediaViewerPresenter(this, this, id, index, this);
        presenter.bindControls(shareButton, exportButton, moveButton, deleteButton);
        // The presenter listens to the adapter, so page events reach it without passing through
        // this activity.
        pagerAdapter.setListener(presenter);
        toolbar.inflateMenu(R.menu.menu_viewer);
        toolbar.setOnMenuItemClickListener(ViewerMenuItemListener.create(this));

        // A small icon added to the end of the toolbar, hidden at first, drawn at 70% opacity with
        // 8dp of left padding. setMenuVisible shows and hides it.
        overlayImage = new ImageView(this);
        overlayImage.setImageResource(R.drawable.ic_space_saved);
        overlayImage.setVisibility(View.GONE);
        overlayImage.setAlpha(0.7f);
        overlayImage.setPadding(DisplayUtils.dpToPx(this, 8), 0, 0, 0);
        toolbar.addView(overlayImage);

        zoomInButton.setOnClickListener(ViewerClickListener.create(this));
        zoomOutButton.setOnClickListener(ViewerButtonClickListener.create(this));

    }

    // The support action bar set by ViewerActivity fills the toolbar's menu from here, clearing what was inflated into it.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewer, menu);
        return true;
    }

    public boolean onToolbarMenuItem(MenuItem item) {
        boolean handled = false;
        // Only the slideshow item is handled. Other items return false, so other menu handling can
        // still take them.
        switch (item.getItemId()) {
            case R.id.action_play_slideshow:
                presenter.toggleAutoPlay();
                handled = true;
                break;
        }
        return handled;
    }

    public void onRotateLeftClick(View v) {
        // Does nothing when no primary image is shown. Otherwise the controls' hide timer is
        // restarted after the presenter acts.
        ViewableMediaView item = pagerAdapter.getPrimaryImage();
        if(item != null) {
            presenter.slowGif(item);
            restartHideTimer();
        }
    }

    public void onRotateRightClick(View v) {
        ViewableMediaView item = pagerAdapter.getPrimaryImage();
        if (item != null) {
            presenter.speedUpGif(item);
            restartHideTimer();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Converts the pager position to a page number with getPageNumber and stores it under
        // "index", the same key the intent uses.
        int pos = pagerAdapter.getPageNumber(viewPager.getCurrentItem());
        outState.putInt("index", pos);
    }

    @Override
    public void setMenuVisible(boolean visible) {
        overlayImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPages(List<List<MediaItem>> items) {
        synchronized (lock) {
            pagerAdapter.setGroups(items);
            // Reapplies the current position after the groups are replaced, so the page listener
            // runs for the page now shown.
            setPageIndex(viewPager.getCurrentItem());
        }
    }

    @Override
    public void startAutoPlay() {
        viewPager.enableScreenOn();
        Toast.makeText(this, R.string.slideshow_started, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stopAutoPlay() {
        viewPager.disableScreenOn();
        Toast.makeText(this, R.string.slideshow_stopped, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.addOnPageChangeListener(pageChangeListener);
        presenter.load();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.trackViewerClose();
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setPageIndex(int pos) {
        super.setPageIndex(pos);
        // Already on that page: notify the listener directly
        if (viewPager.getCurrentItem() == pos) {
            pageChangeListener.onPageSelected(pos);
        }
    }

    @OnClick(R.id.share_btn)
    public void onClickShare(View v) {
        presenter.startActions();
    }

    @OnClick(R.id.move_btn)
    public void onClickMove(View v) {
        presenter.onActionsDone();
    }

    @OnClick(R.id.delete_btn)
    public void onClickDelete(View v) {
        // Only the first item of the current page's group goes to the presenter. With no current
        // group the click does nothing.
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        if (items != null) {
            presenter.onMoveItem(items.get(0));
        }
    }

    @OnClick(R.id.export_btn)
    public void onClickExport(View v) {
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        if (items != null) {
            presenter.onFlagItem(items.get(0));
        }
    }

    @OnClick(R.id.rotate_btn)
    public void onClickRotate(View v) {
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        ViewableMediaView mediaView = pagerAdapter.getPrimaryImage();
        if (items != null && mediaView != null) {
            presenter.rotateItem(items.get(0), mediaView);
        }
    }

    @Override
    public void onToolbarMenuItemClicked() {
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        if (items != null) {
            MediaItem item = items.get(0);
            // The handler is bound to the first item now, so onSheetItemSelected receives that
            // item even if the page changes while the sheet is open.
            MenuSheetView sheet = new MenuSheetView(this, MenuSheetView.MenuType.LIST, null, ViewerMenuItemHandler.create(this, item));
            sheet.inflateMenu(R.menu.menu_bottom_sheet);
            for (int i = 0; i < sheet.getMenu().size(); i++) {
                sheet.getMenu().getItem(i).getIcon().setAlpha(137);
            }
            bottomsheet.showWithSheetView(sheet);
        }
    }

    public boolean onSheetItemSelected(MediaItem item, MenuItem menuItem) {
        // Ids other than add and remove only close the sheet, and the method still returns true.
        bottomsheet.dismissSheet();
        switch (menuItem.getItemId()) {
            case R.id.action_add:
                presenter.onAddItem(item);
                break;
            case R.id.action_remove:
                presenter.onRemoveItem(item);
                break;
        }
        return true;
    }

    @Override
    public void showMedia(List<Album> albums) {
        // Nothing is shown when there is no current group. The cancel listener is bound to the
        // first item, so onMoveCancelClick later passes that item to onDeleteItem.
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        if (items != null) {
            MediaItem item = items.get(0);
            LayoutInflater inflater = LayoutInflater.from(this);
            View menu = inflater.inflate(R.layout.bottom_sheet_menu, bottomsheet, false);

            RecyclerView menuList = ButterKnife.findById(menu, R.id.menu_list);
            MoveMenuAdapter adapter = new MoveMenuAdapter(this);
            adapter.setItems(albums);
            menuList.setLayoutManager(new LinearLayoutManager(this));
            menuList.setAdapter(adapter);

            Button cancel = ButterKnife.findById(menu, R.id.cancel_btn);
            cancel.setOnClickListener(MediaViewerClickFactory.create(this, item));

            bottomsheet.showWithSheetView(menu);
        }
    }

    public void onMoveCancelClick(MediaItem item, View view) {
        bottomsheet.dismissSheet();
        presenter.onDeleteItem(item);
    }

    @Override
    public void onItemSelected(Album album) {
        // The sheet closes even when there is no current group and the pick is ignored.
        bottomsheet.dismissSheet();
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        if (items != null) {
            MediaItem item = items.get(0);
            presenter.onRenameItem(item, album.getId(), album.getDisplayName());
        }
    }

    @Override
    public void showDownloadError() {
        Toast.makeText(this, R.string.error_loading_media, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reloadCurrentItem() {
        // Rebinds the primary view to the first item of the current group, and only when both are
        // present.
        ViewableMediaView mediaView = pagerAdapter.getPrimaryImage();
        List<MediaItem> items = pagerAdapter.getCurrentItems();
        if (mediaView != null && items != null) {
            mediaView.setViewableMedia(items.get(0));
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // Paging is disabled while the controls are visible and enabled again when they hide.
        viewPager.setInteractionEnabled(!visible);
    }

    /**
     * Removes the page with that id and returns its items, or null if no
     * page matches. Removing the last page finishes the activity.
     */
    @Override
    public List<MediaItem> removeItems(String id) {
        List<MediaItem> items;
        // A negative index means no group has that id, so null is returned and nothing changes.
        int page = pagerAdapter.indexOfGroupId(id);
        if (page < 0) {
            items = null;
        } else {
            items = pagerAdapter.removeGroup(page);
            if (pagerAdapter.getCount() <= 0) {
                finish();
            }
        }
        return items;
    }
}
