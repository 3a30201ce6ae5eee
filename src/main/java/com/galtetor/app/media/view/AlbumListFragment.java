/*
 * Shows the album list as a grid of sections held in one SectionedAdapter: an optional count
 * summary, an optional hint, then one item per album. An AlbumsPresenter, built in onCreateView
 * and subscribed in onStart, drives the screen through the AlbumListView callbacks, and it is also
 * the adapter's remove and move listener. Tapping an album first shows a MoPub interstitial when
 * one is loaded and ads are allowed; otherwise it opens the album's gallery directly. setFab fills
 * a floating action menu whose buttons run presenter actions.
 */
package com.galtetor.app.media.view;

import unnamed.HintLocation;

import com.github.clans.fab.FloatingActionMenu;

import rx.functions.Action0;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.clans.fab.FloatingActionButton;
import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.media.adapter.AlbumAdapterItem;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdLocation;
import unnamed.Album;
import unnamed.AlbumItemMapper;
import unnamed.AlbumKindResolver;
import unnamed.AlbumListDialogClickListener;
import unnamed.AlbumListInterstitialListener;
import unnamed.AlbumListItemClickListener;
import unnamed.AlbumListLoadAction;
import unnamed.AlbumListReloadCallback;
import unnamed.AlbumListRefreshCallback;
import unnamed.AlbumListSortCallback;
import unnamed.AlbumListSyncCallback;
import unnamed.AlbumListUpdateCallback;
import unnamed.AlbumListView;
import unnamed.AlbumsPresenter;
import unnamed.AppType;
import unnamed.BaseActivity;
import unnamed.BaseLockActivity;
import unnamed.DisplayUtils;
import unnamed.FolderType;
import unnamed.GridSpacingItemDecoration;
import unnamed.Hint;
import unnamed.HintManager;
import unnamed.ItemMediaMapper;
import unnamed.ItemSectionAdapter;
import unnamed.OnSectionMovedListener;
import unnamed.OnSectionRemovedListener;
import unnamed.PlaceholderAlbumItem;
import unnamed.QuantityTextAdapter;
import unnamed.Section;
import unnamed.SectionedAdapter;
import unnamed.ThemedFab;
import com.github.clans.fab.Label;
import rx.Observable;

public class AlbumListFragment extends BaseActivity implements AlbumListView {
  /**
   * Holds the section list for the whole screen. A null section list means nothing has been loaded
   * yet, which is different from an empty list.
   */
  private final SectionedAdapter adapter = new SectionedAdapter();
  /**
   * Hint picked in onCreateView. setAlbums places it right after the summary, and showItem clears
   * it once that hint is dismissed so later reloads leave it out.
   */
  private Hint albumInfo = null;
  /**
   * Created lazily by the first setCount and always placed first when present.
   */
  private QuantityTextAdapter summaryItem = null;
  /**
   * Grid column count, shared with the layout manager and with every hint and count section built
   * here, so they all use the same span total.
   */
  private int spanCount;
  private AlbumsPresenter presenter;
  @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
  private MoPubInterstitial interstitial;

  // Gives the interstitial listener access to the private interstitial field
  public static MoPubInterstitial getInterstitial(AlbumListFragment fragment) {
    return fragment.interstitial;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_album_list, container, false);
    // Binding must come first because every mRecyclerView call below would otherwise hit a null
    // field.
    ButterKnife.bind(this, layout);

    presenter = new AlbumsPresenter(getHostActivity(), getHostActivity(), this, layout);
    spanCount = DisplayUtils.getColumnCount(getContext(), 175);
    albumInfo = HintManager.selectHint(getHostActivity(), HintLocation.ALBUM, App.getManifestRepo().getManifestType());
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2));
    mRecyclerView.setHasFixedSize(true);
    // The span lookup comes from the adapter, so each section decides how many of the spanCount
    // columns its items take.
    layoutManager.setSpanSizeLookup(adapter.createSpanSizeLookup());
    adapter.createItemTouchHelper().attachToRecyclerView(mRecyclerView);
    // The presenter is cast to the section listener interfaces, so it must implement both;
    // otherwise these casts throw ClassCastException.
    adapter.setRemoveListener((OnSectionRemovedListener) presenter);
    adapter.setMoveListener((OnSectionMovedListener) presenter);
    mRecyclerView.setAdapter(adapter);

    // The interstitial is created and preloaded only when ads may show here. Otherwise it stays
    // null, and showMessage skips straight to the gallery.
    if (AdConfig2.canShowAds(getHostActivity(), App.getAccount(), AdLocation.ALBUM_INTERSTITIAL)) {
      interstitial = new MoPubInterstitial(getHostActivity(), AdConfig2.getTertiaryAdUnitId());
      interstitial.load();
    }

    return layout;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Subscribing in onStart lets the presenter push album data again every time the screen
    // starts.
    presenter.subscribe();
  }

  @Override
  public void refresh() {
    super.refresh();
    // Calling onReady again makes a refresh record the VIEW_ALBUM_LIST analytics event just as the
    // first display does.
    onReady();
  }

  @Override
  public void onReady() {
    super.onReady();

    App.getAnalytics().track("VIEW_ALBUM_LIST");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // Matches the item by its visible title text. It maps every entry of HintManager.hints to a
    // label, blocking until the list is built, so list position i matches hints[i] in onHintClick.
    if (menuItem.getTitle().equals("DEBUG: Hints")) {
      List items = (List) Observable.from(HintManager.hints)
              .map(ItemMediaMapper.getInstance())
              .toList()
              .toBlocking()
              .single();
      new AlertDialog.Builder(getContext())
              .setItems((CharSequence[]) items.toArray(new CharSequence[items.size()]), AlbumListDialogClickListener.create(this))
              .show();
    }

    return super.onOptionsItemSelected(menuItem);
  }

  public void onHintClick(DialogInterface dialogInterface, int i) {
    // Puts the chosen hint at the top as a new section, ahead of any summary already shown.
    adapter.insertSection(0, new ItemSectionAdapter(getHostActivity(), HintManager.hints[i], spanCount, presenter));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears mRecyclerView so the destroyed view is not kept. The interstitial, if one was loaded,
    // is destroyed here too.
    ButterKnife.unbind(this);
    if (interstitial != null) {
      interstitial.destroy();
    }
  }

  @Override
  public List<Album> getAlbumItems() {
    // Returns null when no sections are loaded. Otherwise it keeps only the album sections,
    // skipping the summary and hint sections, and maps each back to its Album in display order.
    List<Section> sections = adapter.getSections();
    return sections == null ? null : (List) Observable.from(sections)
            .ofType(AlbumAdapterItem.class)
            .map(AlbumItemMapper.getInstance())
            .toList()
            .toBlocking()
            .single();
  }

  @Override
  public void setAlbums(List<Album> albums) {
    // A null list clears the adapter back to "not loaded" rather than an empty list.
    if (albums == null) {
      adapter.setSections(null);
    } else {
      // The list is rebuilt from scratch in a fixed order: summary, hint, then albums as given.
      // For example, with both extras set and three albums, the list has five sections and the
      // first album sits at index 2.
      List<Section> sections = new ArrayList<>();

      if (summaryItem != null)
        sections.add(summaryItem);

      if (albumInfo != null)
        sections.add(new ItemSectionAdapter(getHostActivity(), albumInfo, spanCount, presenter));

      for (Album album : albums)
        sections.add(toAdapterItem(album));

      adapter.setSections(sections);
    }
  }

  @Override
  public void showAlbum(Album album) {
    // The list is created if needed so the insert works before any setAlbums call.
    if (adapter.getSections() == null)
      adapter.setSections(new ArrayList<Section>());
    // Appends the album at the current item count, after everything already shown.
    adapter.insertSection(adapter.getItemCount(), toAdapterItem(album));
  }

  @Override
  public void setTitle(String albumId) {
    // Despite its name, this removes the matching album's section. An unknown id does nothing.
    Integer index = indexOfAlbum(albumId);
    if (index != null)
      adapter.removeSection(index);
  }

  @Override
  public void setSubtitle(String albumId) {
    // Redraws the matching album's row in place. The index is the section position, which counts
    // any summary and hint before the albums.
    Integer index = indexOfAlbum(albumId);
    if (index != null)
      adapter.notifyItemChanged(index);
  }

  @Override
  public void showMessage(String albumId) {
    // The ad is shown only when no lock screen is up, an interstitial exists and has finished
    // loading, and ads are still allowed at the moment of the tap.
    if (!BaseLockActivity.isLockShowing() && interstitial != null && interstitial.isReady()
            && AdConfig2.canShowAds(getHostActivity(), App.getAccount(), AdLocation.ALBUM_INTERSTITIAL)) {
      // The listener gets the album id so the follow-up after the ad knows which album was tapped.
      interstitial.setInterstitialAdListener(new AlbumListInterstitialListener(this, albumId));
      BaseLockActivity.clearLockRequiredIf(true);
      interstitial.show();
      Answers.getInstance().logCustom(new CustomEvent("ads-interstitial-view"));
      // Marks ads as suppressed right after this one is shown and logged.
      AdConfig2.setAdsSuppressed(true);
    } else {
      // Without an ad, the album's gallery opens at once.
      Intent intent = MediaGalleryActivity.createIntent(getContext(), albumId);
      startActivityUnlocked(intent);
    }
  }

  @Override
  public void showItem(Hint item) {
    // The cached hint field is cleared first so a later setAlbums does not add the dismissed hint
    // back. The summary's hint is checked only when albumInfo did not match.
    if (albumInfo != null && item.equals(albumInfo))
      albumInfo = null;
    else if (summaryItem != null) {
      Hint existing = summaryItem.getHint();
      if (existing != null && item.equals(existing))
        summaryItem = null;
    }
    List<Section> sections = adapter.getSections();
    if (sections != null) {
      for (Section section : sections) {
        if (section instanceof ItemSectionAdapter) {
          ItemSectionAdapter hintCast = (ItemSectionAdapter) section;
          // Only the first section holding this hint is removed, and the loop stops right after
          // the list changes.
          if (hintCast.getHint().equals(item)) {
            adapter.removeSection(adapter.indexOfSection(hintCast));
            break;
          }
        }
      }
    }
  }

  @Override
  public void setCount(int count) {
    // An existing summary is only updated. A new one is inserted at the top only when items are
    // already shown; otherwise the next setAlbums adds it first.
    if (summaryItem != null)
      summaryItem.setCount(count);
    else {
      summaryItem = new QuantityTextAdapter(getHostActivity(), count, spanCount, presenter);
      if (adapter.getItemCount() > 0)
        adapter.insertSection(0, summaryItem);
    }
  }

  @Override
  public void setFab(FloatingActionMenu optionsSheet) {
    // Old buttons are cleared first so repeated calls do not pile up. The app kind picks the set:
    // category buttons for any kind except PHOTOS, and import options for PHOTOS.
    optionsSheet.removeAllMenuButtons();
    if (AlbumKindResolver.getKind() != AppType.PHOTOS)
      addCategoryItems(optionsSheet);
    else addOptionItems(optionsSheet);
  }

  private AlbumAdapterItem toAdapterItem(Album album) {
    // Trash folders get a placeholder item, which is still an AlbumAdapterItem, so indexOfAlbum
    // and getAlbumItems still find it.
    if (album.getSpecialType() == FolderType.TRASH)
      return new PlaceholderAlbumItem(album, presenter);
    return new AlbumAdapterItem(album, presenter);
  }

  /**
   * Returns the section position, or null when no sections are loaded or no album matches. For
   * example, with a summary, a hint and albums A and B, album B is at 3.
   */
  private Integer indexOfAlbum(String albumId) {
    List<Section> sections = adapter.getSections();
    if (sections != null) {
      for (int i = 0; i < sections.size(); i++) {
        Section section = sections.get(i);
        if (section instanceof AlbumAdapterItem && ((AlbumAdapterItem) section).getAlbum().getId().equals(albumId))
          return i;
      }
    }
    return null;
  }

  private void setFabClickListener(FloatingActionButton fab, View.OnClickListener listener) {
    fab.setOnClickListener(listener);
    // The label is read from the button's tag and may be absent. When present, it gets the same
    // listener so tapping the text acts like tapping the button.
    Label label = (Label) fab.getTag(R.id.fab_label);
    if (label != null)
      label.setOnClickListener(listener);
  }

  private void addCategoryItems(FloatingActionMenu optionsSheet) {
    // Adds the five category buttons in this order, all sharing the menu_category id, then one
    // new-album button.
    FolderType[] types = new FolderType[]{FolderType.CARDS, FolderType.DOCUMENTS, FolderType.HEALTH, FolderType.FINANCIAL, FolderType.SIGNIFICANT_OTHER};
    for (FolderType type : types)
      addOption(optionsSheet, R.id.menu_category, type.icon, type.title, AlbumListLoadAction.create(this, type));
    addOption(optionsSheet, R.id.menu_refresh, R.drawable.ic_refresh, R.string.option_new_album, AlbumListRefreshCallback.create(this));
  }

  public void onCategorySelected(FolderType folderType) {
    presenter.createFolderOfType(folderType);
  }

  /**
   * The first and second action handlers both open the new-album dialog.
   */
  public void onFirstActionClick() {
    presenter.showNewAlbumDialog();
  }

  public void onSecondActionClick() {
    presenter.showNewAlbumDialog();
  }

  public void onThirdActionClick() {
    presenter.importFromDocs();
  }

  public void onFourthActionClick() {
    presenter.importFromGallery();
  }

  public void onFifthActionClick() {
    presenter.importFromCamera();
  }

  private void addOptionItems(FloatingActionMenu optionsSheet) {
    addOption(optionsSheet, R.id.menu_refresh, R.drawable.ic_refresh, R.string.option_new_album, AlbumListUpdateCallback.create(this));
    // The document-import button is added only on API 19 (KitKat) and above, so older devices get
    // three buttons instead of four.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      addOption(optionsSheet, R.id.menu_sync, R.drawable.ic_sort, R.string.option_import_documents, AlbumListSyncCallback.create(this));
    }
    addOption(optionsSheet, R.id.menu_sort, R.drawable.ic_sort, R.string.option_import_gallery, AlbumListSortCallback.create(this));
    addOption(optionsSheet, R.id.menu_reload, R.drawable.ic_reload, R.string.option_take_photo, AlbumListReloadCallback.create(this));
  }

  /**
   * Builds one themed button with the given id, icon and label text. The click listener is
   * attached only after the button has been added to the menu.
   */
  private void addOption(FloatingActionMenu optionsSheet, int id, int iconId, int labelId, Action0 action) {
    Context context = optionsSheet.getContext();
    ThemedFab fab = new ThemedFab(context);
    fab.setId(id);
    fab.setImageResource(iconId);
    fab.setLabelText(context.getString(labelId));
    optionsSheet.addMenuButton(fab);
    setFabClickListener(fab, AlbumListItemClickListener.create(this, action, optionsSheet));
  }

  public void onOptionClick(Action0 action, FloatingActionMenu optionsSheet, View view) {
    // The action runs only once the presenter exists, since each action calls into it. The menu
    // closes either way.
    if (presenter != null) {
      action.call();
    }
    optionsSheet.close(true);
  }
}
