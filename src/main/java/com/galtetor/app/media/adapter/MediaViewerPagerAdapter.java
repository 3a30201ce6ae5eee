/*
 * Supplies pager pages for groups of media items, choosing for each group a file placeholder, an
 * ad banner, a PDF viewer, a single zoomable image or video, or a vertical list of several items.
 * instantiateItem looks at the group's first item to pick the builder. Each builder inflates a
 * layout, tags its root with an item so findPosition can map the page back to a group id, and adds
 * the root to the container. Helper listener classes call back into the on... methods, which
 * forward events to the inherited listener. setPrimaryGroup tracks the visible page, and page
 * titles skip ad groups when counting.
 */
package com.galtetor.app.media.adapter;

import com.galtetor.app.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetor.app.base.view.ViewableMediaView;
import com.galtetor.core.thirdparty.RadaeePdfLayout;
import com.mopub.mobileads.MoPubView;
import com.radaee.pdf.Document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig2;
import unnamed.AdMedia;
import unnamed.SectionedAdapter;
import unnamed.Section;
import unnamed.MediaPagerAdapter;
import unnamed.MimeTypes;
import unnamed.NameUtils;
import unnamed.ItemClickedListener;
import unnamed.PdfDocumentLoadCallback;
import unnamed.PageLongClickListener;
import unnamed.PhotoTapListener;
import unnamed.PhotoScaleListener;
import unnamed.MenuClickListener2;
import unnamed.AdEventListener;
import unnamed.PdfLayoutListener;
import unnamed.PageIndicatorScrollListener;
import unnamed.DocNameAdapter;
import unnamed.MediaAdapter;
import unnamed.MediaItem;
import unnamed.PdfLoader;
import unnamed.PdfStreamAdapter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class MediaViewerPagerAdapter extends MediaPagerAdapter {

    /**
     * Set in setPrimaryGroup when the current page is a single unverified image or video, and
     * cleared only when that method receives a null object.
     */
    ViewableMediaView primaryImage;
    /**
     * Becomes true the first time setPrimaryGroup receives a non-null object and is never reset
     * here. Together with currentPosition it suppresses repeated listener notifications.
     */
    private boolean hasPrimaryItem = false;
    /**
     * This is the last position passed to setPrimaryGroup, and getCurrentItems reads it. It stays
     * 0 until the first call.
     */
    private int currentPosition = 0;

    public MediaViewerPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // A missing groups list, or a missing or empty group, produces a file view with no item.
        // That view has no label and no click handler.
        List<MediaItem> group = groups == null ? null : groups.get(position);
        View view;
        if (group == null || group.size() == 0) {
            view = createFileView(collection, null);
        } else {
            MediaItem m = group.get(0);
            // The ad check comes first, then the first item's MIME type decides. A group whose
            // first item is a PDF shows only that PDF even if it holds more items. An image or
            // video group passes the whole group to createView. Any other type shows the
            // placeholder for the first item.
            if (AdMedia.isAdMedia(m)) {
                view = createAdView(collection, m);
            } else {
                String l = m.getMimeType();
                if (MimeTypes.isPdf(l)) {
                    view = createPdfView(collection, m);
                } else if (MimeTypes.isImage(l) || MimeTypes.isVideo(l)) {
                    view = createView(collection, group);
                } else {
                    view = createFileView(collection, group.get(0));
                }
            }
        }
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // On ad pages the MoPubView banner is destroyed before the superclass removes the page.
        if (object instanceof View) {
            View adView = ((View) object).findViewById(R.id.adView);
            if (adView != null && adView instanceof MoPubView) {
                ((MoPubView) adView).destroy();
            }
        }
        super.destroyItem(container, position, object);
    }

    protected View createAdView(ViewGroup container, MediaItem item) {
        // The root is inflated without a parent and then added to the container here. The ad unit
        // id is set before loadAd, and the ad item is stored as the tag so findPosition can locate
        // the page.
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.item_ad_view, null);
        MoPubView adView = (MoPubView)root.findViewById(R.id.adView);
        container.addView(root);
        adView.setAdUnitId(AdConfig2.getSecondaryAdUnitId());
        adView.loadAd();
        adView.setBannerAdListener(new AdEventListener(this));

        root.setTag(item);
        return root;
    }

    protected View createFileView(ViewGroup container, MediaItem item) {
        final Context context = container.getContext();
        View fileView = LayoutInflater.from(context).inflate(R.layout.media_pager_item_file, null);
        if (item != null) {
            // The label shows the extension of the item's name inside the cannot-view message.
            String ext = NameUtils.getExtension(item.getName());
            ((TextView)fileView.findViewById(R.id.textLabel)).setText(context.getString(R.string.lock_enter_password_cannot_view_type, ext));
        }
        if (item != null) {
            // A tap goes through ItemClickedListener to onItemClicked.
            fileView.setOnClickListener(ItemClickedListener.create(this, item));
        }

        // The tag is null here when the group was empty.
        fileView.setTag(item);
        container.addView(fileView);
        return fileView;
    }

    /**
     * Called back by ItemClickedListener. It reports the item as deselected and does nothing when
     * no listener is set.
     */
    public void onItemClicked(MediaItem mediaItem, View view) {
        if (listener != null) {
            listener.onItemDeselected(mediaItem);
        }
    }

    protected View createPdfView(ViewGroup container, MediaItem item) {
        final Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_pager_item_pdf, null);
        if (item != null) {
            final RadaeePdfLayout layout = (RadaeePdfLayout) view.findViewById(R.id.pdfLayout);
            // RGB_565 renders pages at two bytes per pixel instead of the four used by ARGB_8888.
            layout.PDFSetBmpFormat(Bitmap.Config.RGB_565);
            try {
                PdfStreamAdapter idStream = new PdfStreamAdapter(item);
                // The document opens on the io scheduler, and the result is delivered on the main
                // thread to a callback that holds this adapter, the layout and the item.
                PdfLoader.openDocument(idStream)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PdfDocumentLoadCallback.create(this, layout, item));
            } catch (IOException e) {
                // If building the stream throws, the error is only logged, and the page is still
                // tagged and added with an empty layout.
                Timber.d(e, "Exception while creating PDF view");
            }

            view.setTag(item);
            container.addView(view);
        }
        // With a null item the view is returned without being tagged or added to the container.
        return view;
    }

    public void openPdf(RadaeePdfLayout layout, MediaItem item, Document doc) {
        // Attaches a loaded Document to the layout with a PdfLayoutListener bound to this adapter
        // and the item.
        layout.PDFOpen(doc, new PdfLayoutListener(this, item, layout));
    }

    @Override
    public View createView(ViewGroup container, List<MediaItem> items) {
        // Chooses the page style by group size. A null or empty group gives an empty single page.
        // One item gives a multi page if it is verified and a single page if not. Two or more
        // items give a multi page, for example three items make four sections.
        View view;
        if (items == null) {
            view = createSinglePageView(container, null);
        } else if (items.size() == 1) {
            MediaItem firstItem = items.get(0);
            if (firstItem.isVerified()) {
                view = createMultiPageView(container, items);
            } else {
                view = createSinglePageView(container, items.get(0));
            }
        } else if (items.size() > 1) {
            view = createMultiPageView(container, items);
        } else {
            view = createSinglePageView(container, null);
        }
        return view;
    }

    /**
     * Handlers are wired, the tag is set and the root is added only when an item is given.
     * Otherwise the root is returned detached.
     */
    private View createSinglePageView(ViewGroup container, MediaItem item) {
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.media_pager_item_view_single, null);
        if (item != null) {
            MediaViewerPagerAdapter$SinglePageViewHolder holder = new MediaViewerPagerAdapter$SinglePageViewHolder(this, root);

            // Show the play button
            if (MimeTypes.isVideo(item.getMimeType())) {
                holder.playButton.setVisibility(View.VISIBLE);
            }

            // Notify the listener when the page is tapped
            root.setOnClickListener(PageLongClickListener.create(this, item));

            // Update the image view to display the right image
            holder.image.setViewableMedia(item);

            // Notify the listener on photo taps
            holder.image.getPhotoViewAttacher().setOnViewTapListener(PhotoTapListener.create(this, item));
            // Report scale changes to the listener
            holder.image.getPhotoViewAttacher().setOnScaleChangeListener(PhotoScaleListener.create(this, item, holder));
            // The play button notifies the listener
            holder.playButton.setOnClickListener(MenuClickListener2.create(this, item));

            root.setTag(item);
            container.addView(root);
        }
        return root;
    }

    /**
     * Reports the tapped item as deselected and ignores the view.
     */
    public void onPageClick(MediaItem item, View view) {
        if (listener != null) {
            listener.onItemDeselected(item);
        }
    }

    /**
     * Reports the item as deselected. The tap coordinates are not used.
     */
    public void onPhotoTap(MediaItem item, View view, float x, float y) {
        if (listener != null) {
            listener.onItemDeselected(item);
        }
    }

    /**
     * The value reported as progress is the attacher's current scale, not the scaleFactor
     * argument.
     */
    public void onPhotoScale(MediaItem item, MediaViewerPagerAdapter$SinglePageViewHolder holder, float scaleFactor, float x, float y) {
        if (listener != null) {
            listener.onItemProgress(item, holder.image.getPhotoViewAttacher().getScale());
        }
    }

    /**
     * A long click reports the item as selected, the opposite of the tap handlers above.
     */
    public void onItemLongClicked(MediaItem item, View view) {
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    /**
     * Builds a sectioned list: first a header with the first item's name, then one MediaAdapter
     * section per item. The listener in effect at this call is handed to each section.
     */
    private View createMultiPageView(ViewGroup container, List<MediaItem> items) {
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.media_pager_item_view_multi, null);
        MediaViewerPagerAdapter$MultiPageViewHolder pageHolder = new MediaViewerPagerAdapter$MultiPageViewHolder(this, root);

        SectionedAdapter adapter = new SectionedAdapter();
        List<Section> sections = new ArrayList<>();
        // Section 1: The filename
        sections.add(new DocNameAdapter(items.get(0).getName()));
        // Then one section per item
        for (MediaItem i : items) {
            sections.add(new MediaAdapter(i, listener));
        }

        adapter.setSections(sections);

        LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setMeasurementCacheEnabled(true);
        pageHolder.recyclerView.setLayoutManager(layoutManager);
        pageHolder.recyclerView.setAdapter(adapter);
        pageHolder.recyclerView.addOnScrollListener(new PageIndicatorScrollListener(this, pageHolder, layoutManager, adapter));
        // The indicator starts at page 1. The total is the adapter's item count less one, which
        // drops the header row added first. Text comes from the inherited context field.
        pageHolder.pageIndicator.setText(context.getString(R.string.info_page_indicator, 1, adapter.getItemCount() - 1));

        // The page is tagged with the first item, so findPosition maps it by that item's id.
        root.setTag(items.get(0));
        container.addView(root);
        pageHolder.recyclerView.requestLayout();
        return root;
    }

    @Override
    public int findPosition(View view) {
        // A null groups list, or a tagged id that indexOfGroupId no longer finds (-1), yields
        // POSITION_NONE, which tells the pager the page is gone.
        if (groups == null) {
            return POSITION_NONE;
        } else {
            int position = indexOfGroupId(((MediaItem) view.getTag()).getId());
            return position == -1 ? POSITION_NONE : position;
        }
    }

    @Override
    public void setPrimaryGroup(int position, Object object) {
        // shouldReload is false only when a primary item was already seen and the position is
        // unchanged. Repeated calls for the same page therefore notify the listener once.
        boolean shouldReload = !(hasPrimaryItem && position == currentPosition);
        currentPosition = position;
        if(object == null) primaryImage = null;
        else hasPrimaryItem = true;
        List<MediaItem> items = getGroup(position);
        if (items != null) {
            // This assumes the group is non-empty.
            MediaItem primaryItem = items.get(0);
            String label = primaryItem.getMimeType();
            // This repeats createView's single-page test, so the holder binds to a view that
            // really has an image and play button.
            if (object != null && items.size() == 1 && !items.get(0).isVerified() &&
                    (MimeTypes.isImage(label) || MimeTypes.isVideo(label))) {
                MediaViewerPagerAdapter$SinglePageViewHolder holder = new MediaViewerPagerAdapter$SinglePageViewHolder(this, (View)object);
                primaryImage = holder.image;
                if (listener != null && shouldReload)
                    listener.onScroll(holder.image.getGifSpeedFactor(), MimeTypes.isGif(primaryItem.getMimeType()));
            } else if (listener != null && shouldReload) {
                listener.onScroll(0, false);
            }
            if (listener != null && shouldReload) {
                // On each page change the listener receives the new primary item through
                // onItemRemoved.
                listener.onItemRemoved(primaryItem);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        List<MediaItem> items = getGroup(position);
        String title;

        // Ad pages are titled as sponsored. Other pages get "n of m" with ads excluded. For groups
        // [image, ad, image], position 2 gives page 2-1+1 = 2 of 3-1 = 2.
        if (items != null && AdMedia.isAdMedia(items.get(0))) {
            title = context.getString(R.string.ad_sponsored);
        } else {
            title = context.getString(R.string.info_page_indicator, getPageNumber(position) + 1, getPageCount());
        }

        return title;
    }

    /**
     * Subtracts the number of ad groups before the position, so position 3 with one earlier ad
     * gives 2. Each group up to the position must be non-empty.
     */
    public int getPageNumber(int position) {
        if (groups == null) {
            return 0;
        } else {
            int adCount = 0;
            for (int i = 0; i < position; i++) {
                if (AdMedia.isAdMedia(groups.get(i).get(0))) {
                    adCount++;
                }
            }

            return position - adCount;
        }
    }

    /**
     * Counts every group except ad groups. It returns 0 when there are no groups.
     */
    private int getPageCount() {
        if (groups == null) {
            return 0;
        } else {
            int adCount = 0;
            for (List<MediaItem> items : groups) {
                if (AdMedia.isAdMedia(items.get(0))) {
                    adCount++;
                }
            }

            return groups.size() - adCount;
        }
    }

    public ViewableMediaView getPrimaryImage() {
        return primaryImage;
    }

    /**
     * Returns the group at the last primary position. Before setPrimaryGroup runs, this is group
     * 0.
     */
    public List<MediaItem> getCurrentItems() {
        return getGroup(currentPosition);
    }
}
