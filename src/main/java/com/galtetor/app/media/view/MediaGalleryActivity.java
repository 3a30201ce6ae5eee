/*
 * Shows one album's media in a RecyclerView, together with an action toolbar, a floating action
 * menu, bottom sheets for a menu and an album picker, and banner ads. onCreate reads the "album"
 * argument, creates a GalleryPresenter that uses this activity as its views along with a
 * SyncProgressController on the container, and sets up the toolbar, the grid and the floating
 * menu. The album loads and ads show only once onUnlocked runs. onResume subscribes the presenter
 * to data and may start a tutorial. Clicks on buttons, floating menu items and sheet items go to
 * presenter methods, and the presenter calls back into showMedia, showMessage, setViewMode,
 * setSelectable and the banner callbacks.
 */
package com.galtetor.app.media.view;

import com.flipboard.bottomsheet.BottomSheetLayout;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.ads.NativeAds;
import com.galtetor.app.base.view.GalleryActivity;
import com.galtetor.app.media.adapter.MoveMenuAdapter;

import java.util.List;

import unnamed.Album;
import unnamed.AlbumKindResolver;
import unnamed.AlbumSelectionListener;
import unnamed.AppType;
import unnamed.BannerAdView;
import unnamed.BannerPresenter;
import unnamed.BannerView;
import unnamed.CloseableBannerListener;
import unnamed.DisplayUtils;
import unnamed.DocsGalleryTutorialPresenter;
import unnamed.GalleryAlbumAction;
import unnamed.GalleryImportAction;
import unnamed.GalleryCameraAction;
import unnamed.GalleryVideoAction;
import unnamed.GalleryMoveCancelClickListener;
import android.support.v7.widget.DefaultItemAnimator;
import unnamed.GalleryMenuItemHandler;
import unnamed.GalleryMenuItemListener;
import unnamed.GalleryPresenter;
import unnamed.GallerySelectionListener;
import unnamed.GridSpacingItemDecoration;
import unnamed.PopoverTutorialView;
import unnamed.PopupAdLoader;
import unnamed.BannerAds;
import unnamed.SharedPrefs;
import unnamed.SyncProgressController;
import unnamed.TutorialPresenter;
import unnamed.ViewMode;
import unnamed.ViewModeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

public class MediaGalleryActivity extends GalleryActivity implements BannerView, AlbumSelectionListener, ViewModeView {
    private GalleryPresenter presenter;
    private BannerAdView nativeAdView;
    private BannerPresenter adsHelper;
    /**
     * One shared instance, so removeItemDecoration in setViewMode removes exactly the decoration
     * added before and it is never added twice.
     */
    private final GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(1);
    /**
     * Null until the first setViewMode call, so that first call always applies a layout.
     */
    private ViewMode viewMode;
    /**
     * Built at most once, on the first resume where the tutorial preference is true. Later resumes
     * only call onShow on it.
     */
    private TutorialPresenter tutorial;
    private PopoverTutorialView tutorialTarget;

    /**
     * The "album" extra is read back with getArgument in onCreate.
     */
    public static Intent createIntent(Context from, String albumId) {
        Intent intent = new Intent(from, MediaGalleryActivity.class);
        intent.putExtra("album", albumId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String id = (String) getArgument("album");

        SyncProgressController progressController = new SyncProgressController(container);
        // This activity is passed three times, once for each view role the presenter needs.
        presenter = new GalleryPresenter(this, this, this, progressController, id);
        presenter.bindToolbar(shareButton, exportButton, moveButton, deleteButton, fab);

        setSupportActionBar(toolbar);
        toolbar.inflateMenu(R.menu.menu_gallery);
        toolbar.setOnMenuItemClickListener(GalleryMenuItemListener.create(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A 4-column starting grid. setViewMode replaces this manager once the presenter picks a
        // mode.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        headerImage.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);

        setupFab();

        bottomSheet.addOnSheetStateChangeListener(GallerySelectionListener.create(this));
        // The banner presenter is only built here. It is not shown until onUnlocked calls onShow.
        adsHelper = new BannerPresenter(this, this, App.getAccount());
    }

    // The support action bar set in onCreate fills the toolbar's menu from here, clearing what was inflated into it.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return true;
    }

    public boolean onToolbarMenuItem(MenuItem item) {
        presenter.handleMenuItem(item);
        return true;
    }

    /**
     * HIDDEN enables the floating button again and PREPARING disables it. Any other state leaves
     * it as it is.
     */
    public void onBottomSheetStateChanged(BottomSheetLayout.State state) {
        if (state == BottomSheetLayout.State.HIDDEN) {
            setFabEnabled(true);
        } else if (state == BottomSheetLayout.State.PREPARING) {
            setFabEnabled(false);
        }
    }

    private void setupFab() {
        // Both branches add the same three items in different orders. Only the non-PHOTOS branch
        // adds the action_d item, which the tutorial in onResume points at.
        AppType type = AlbumKindResolver.getKind();
        boolean photos = type == AppType.PHOTOS;
        if (photos) {
            setupPhotosFab();
        } else {
            setupDocsFab();
        }
        // The floating menu closes when the user touches outside it.
        fab.setClosedOnTouchOutside(true);
    }

    private void setupPhotosFab() {
        addListFabOptions();
        addTilesFabOptions();
        addDocsFabOptions();
    }

    private void setupDocsFab() {
        addDocsFabOptions();
        addTilesFabOptions();
        addListFabOptions();
        addExtraFabOption();
    }

    private void addDocsFabOptions() {
        // Each addFabItem call passes an id, an icon, a label and an action object built from this
        // activity.
        addFabItem(fab, R.id.action_b, R.drawable.ic_reload, R.string.option_take_photo, GalleryCameraAction.create(this));
    }

    public void onFabCamera() {
        presenter.startCameraImport();
    }

    private void addTilesFabOptions() {
        addFabItem(fab, R.id.action_c, R.drawable.ic_sort_fab, R.string.option_import_gallery, GalleryImportAction.create(this));
    }

    public void onFabImport() {
        presenter.startPhotoImport();
    }

    private void addListFabOptions() {
        addFabItem(fab, R.id.action_a, R.drawable.ic_sync, R.string.option_import_documents, GalleryAlbumAction.create(this));
    }

    public void onFabAlbum() {
        presenter.startDocImport();
    }

    private void addExtraFabOption() {
        addFabItem(fab, R.id.action_d, R.drawable.ic_import, R.string.option_scan_document, GalleryVideoAction.create(this));
    }

    public void onFabVideo() {
        presenter.startDocScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tutorial target view is created once and reused whenever the tutorial is rebuilt.
        if (tutorial == null && SharedPrefs.getBooleanPref(this, "docs-gallery-tutorial-needed")) {
            if (tutorialTarget == null) {
                tutorialTarget = new PopoverTutorialView(this, fab);
            }
            tutorial = new DocsGalleryTutorialPresenter(tutorialTarget, R.id.fab, R.id.action_d);
            tutorial.showNextStep();
        }

        // Runs on every resume once a tutorial exists, including the resume that created it.
        if (tutorial != null) tutorial.onShow();

        // Called on every resume, before or after unlocking.
        presenter.subscribeData();
    }

    @Override
    protected void onUnlocked() {
        // Album loading and ads start here rather than in onCreate. Ads are hidden in onPause.
        super.onUnlocked();
        presenter.loadAlbum();
        // Balanced by onHide in onPause, so ads are shown only while the activity is both unlocked
        // and in the foreground.
        adsHelper.onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        adsHelper.onHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed only when setListener actually created one.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    @OnClick(R.id.share_btn)
    public void onClickShare(View v) {
        presenter.onPrimaryAction();
    }

    @OnClick(R.id.move_btn)
    public void onClickMove(View v) {
        presenter.onQuinaryAction();
    }

    @OnClick(R.id.delete_btn)
    public void onClickDelete(View v) {
        presenter.onSenaryAction();
    }

    @OnClick(R.id.export_btn)
    public void onClickExport(View v) {
        presenter.onQuaternaryAction();
    }

    @Override
    public void onToolbarMenuItemClicked() {
        // Items picked in this sheet go through GalleryMenuItemHandler. An alpha of 137 out of 255
        // draws each icon at about 54% opacity.
        MenuSheetView sheet = new MenuSheetView(this, MenuSheetView.MenuType.LIST, null, GalleryMenuItemHandler.create(this));
        sheet.inflateMenu(R.menu.menu_bottom_sheet);
        for (int i = 0; i < sheet.getMenu().size(); i++) {
            sheet.getMenu().getItem(i).getIcon().setAlpha(137);
        }
        bottomSheet.showWithSheetView(sheet);
    }

    public boolean onMoveMenuItem(MenuItem item) {
        // The sheet is dismissed for every item, including ids that are not handled below, and the
        // method still returns true.
        bottomSheet.dismissSheet();
        switch (item.getItemId()) {
            case R.id.action_add:
                presenter.onSecondaryAction();
                break;
            case R.id.action_remove:
                presenter.onTertiaryAction();
                break;
        }
        return true;
    }

    @Override
    public void showMedia(List<Album> albums) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false, so showWithSheetView is the one that adds the view to
        // the sheet.
        View menu = inflater.inflate(R.layout.bottom_sheet_menu, bottomSheet, false);

        RecyclerView menuList = ButterKnife.findById(menu, R.id.menu_list);
        // The adapter is given this activity, which as AlbumSelectionListener receives the pick in
        // onItemSelected.
        MoveMenuAdapter adapter = new MoveMenuAdapter(this);
        adapter.setItems(albums);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(adapter);

        Button cancel = ButterKnife.findById(menu, R.id.cancel_btn);
        cancel.setOnClickListener(GalleryMoveCancelClickListener.create(this));

        bottomSheet.showWithSheetView(menu);
    }

    public void onMoveCancelClick(View view) {
        bottomSheet.dismissSheet();
        // Cancelling the album picker both closes the sheet and tells the presenter through
        // onMoreAction.
        presenter.onMoreAction();
    }

    @Override
    public void showMessage(int numMedia, String albumName) {
        Resources res = getResources();
        // numMedia is passed twice: once to choose the plural form and once as the first format
        // argument. For example, 3 and "Trips" picks the form for 3 and fills in 3 and Trips.
        CharSequence msg = res.getQuantityString(R.plurals.media_moved, numMedia, numMedia, albumName);
        Snackbar.make(container, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onItemSelected(Album album) {
        // The sheet is closed before the presenter gets the chosen album's id and display name.
        bottomSheet.dismissSheet();
        presenter.applyLabel(album.getId(), album.getDisplayName());
    }


    @Override
    public void setSelectable(boolean selectable) {
        // No ad loads unless NativeAds approves for the current Wi-Fi sync status and account. The
        // string resource is chosen by selectable and passed on together with the flag.
        if (NativeAds.shouldShowNativeAd(this, App.getWifiSync().getLatestStatus(), App.getAccount())) {
            int layout = selectable ? R.string.popup_ad_description_selectable : R.string.popup_ad_description;
            new PopupAdLoader(this, layout, selectable).loadAd();
        }
    }

    @Override
    public void setViewMode(ViewMode mode) {
        // A null mode becomes LIST for DOCS and GRID otherwise. An unchanged mode returns early,
        // which avoids rebuilding the layout.
        if (mode == null) {
            AppType appType = AlbumKindResolver.getKind();
            mode = appType == AppType.DOCS ? ViewMode.LIST : ViewMode.GRID;
        }
        if (mode == viewMode) return;
        viewMode = mode;

        // The RecyclerView must already have an adapter when this runs. All items are reported
        // removed, the manager is swapped, and they are reported inserted again, so the animator
        // redraws them in the new layout.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        adapter.notifyItemRangeRemoved(0, adapter.getItemCount());
        recyclerView.removeItemDecoration(spacingDecoration);

        int columns;
        switch (mode) {
            case LIST:
                LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                break;
            case TILES:
                // Tiles use one column fewer than the grid. For example, if getColumnCount returns
                // 4 for this 115 width, tiles get 3 staggered columns and the grid gets 4.
                columns = DisplayUtils.getColumnCount(this, 115) - 1;
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.addItemDecoration(spacingDecoration);
                break;
            case GRID:
            default:
                columns = DisplayUtils.getColumnCount(this, 115);
                recyclerView.setLayoutManager(new GridLayoutManager(this, columns));
                recyclerView.addItemDecoration(spacingDecoration);
        }

        Menu menu = toolbar.getMenu();
        MenuItem action_grid = menu.findItem(R.id.menu_album_list);
        // The toggle item shows the icon of ViewMode.next(mode), not of the mode now in use.
        action_grid.setIcon(ViewMode.next(mode).icon);

        adapter.notifyItemRangeInserted(0, adapter.getItemCount());
        recyclerView.invalidate();
    }

    @Override
    public void setListener(CloseableBannerListener listener) {
        // A banner is created only once. If creation returns null, the field stays null and a
        // later call tries again. If the activity is finishing, the banner is kept but neither
        // added nor loaded.
        if (nativeAdView == null) {
            nativeAdView = BannerAds.createBannerAd(container, recyclerView, listener);
            if (nativeAdView == null || isFinishing()) return;
            // Place the banner right before the action buttons
            for (int i = 0; i < container.getChildCount(); i++) {
                // When actionButtons is not a child of the container, the banner is not added, but
                // loadAd still runs.
                if (container.getChildAt(i) == actionButtons) {
                    container.addView(nativeAdView, i);
                    break;
                }
            }
            nativeAdView.loadAd();
        }
    }

    @Override
    public void hide() {
        if (nativeAdView != null) {
            try {
                // Errors during removal are swallowed. nativeAdView is kept, so setListener will
                // not build a second banner.
                container.removeView(nativeAdView);
            } catch (Throwable ignored) {
            }
        }
    }
}
