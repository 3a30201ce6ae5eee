/*
 * Renders one gallery grid cell: an image view that shows a media item's thumbnail or a type icon,
 * then paints badges, a selection overlay, a sync indicator, a grey-out wash, a lock icon and a
 * filename strip over it. setMediaItem binds the item and subscribes to its progress and to import
 * names. loadThumbnail then chooses between a thumbnail request, on-demand thumbnail generation,
 * or watching thumbnail progress. Sync callbacks and setters only update fields, and onDraw reads
 * those fields each frame in a fixed order. The filename TextView is never added to a parent, so
 * onMeasure, onLayout and drawFilename size, place and rasterize it by hand.
 */
package com.galtetor.app.base.widget;

import com.galtetor.app.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.service.ImportExportService;

import java.io.File;

import unnamed.AppExecutors;
import unnamed.AspectRatioImageView;
import unnamed.DisplayUtils;
import unnamed.GalleryErrorAction;
import unnamed.GalleryExceptionAction;
import unnamed.GalleryFileAction;
import unnamed.GalleryFileNameMapper;
import unnamed.GalleryNameAction;
import unnamed.GalleryPauseAction;
import unnamed.GalleryProgressAction;
import unnamed.GalleryReportErrorAction;
import unnamed.GallerySetProgressAction;
import unnamed.GalleryStartAction;
import unnamed.GalleryStopAction;
import unnamed.GalleryThrowableAction;
import unnamed.GalleryViewRunnable;
import unnamed.ImageRequest;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.MediaVariant;
import unnamed.MimeTypes;
import unnamed.RotationUtil;
import unnamed.SyncIndicator;
import unnamed.SyncState;
import unnamed.ThumbnailGenerator;
import unnamed.TouchFeedbackOverlay;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;
import android.support.v4.content.ContextCompat;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryViewableMediaView extends AspectRatioImageView {
    /**
     * Badge drawables and the paint are static, so the first instance's initViews loads them and
     * every instance shares them, drawable bounds included.
     */
    private static Drawable videoIcon;
    private static Drawable gifIcon;
    private static Drawable spaceSavedIcon;
    private static Drawable lockIcon;

    private static Paint paint;

    private TouchFeedbackOverlay selectionDrawer;

    /**
     * Null until the first sync callback; drawSyncIndicator draws nothing while this or
     * syncIndicator is null.
     */
    private SyncState syncState;
    private SyncIndicator syncIndicator;

    private boolean shouldDrawSyncState;
    private boolean isVideo;
    private boolean isGif;
    private boolean isSpaceSaved;
    private boolean selected;
    /**
     * Set by setSelectedWithAnimation and consumed by the next drawSelection, so only that one
     * show/hide transition animates.
     */
    private boolean selectionAnimating;
    private boolean greyedOut;
    private boolean fitCenter;
    private boolean locked;

    /**
     * Off-screen label: it never joins the view hierarchy and is drawn as a cached bitmap along
     * the bottom edge.
     */
    private TextView filenameView;

    private MediaItem mediaItem;
    /**
     * Holds the id of the item whose thumbnail request was last issued; onThumbnailError resets it
     * to null.
     */
    private String currentId;

    public GalleryViewableMediaView(Context context) {
        super(context);
        initViews(context);
    }

    public GalleryViewableMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GalleryViewableMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @SuppressWarnings("deprecation")
    protected void initViews(Context context) {
        // Each static resource is created only while still null, so later instances reuse the
        // first one's objects.
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);

        if (spaceSavedIcon == null) {
            spaceSavedIcon = ContextCompat.getDrawable(context, R.drawable.ic_space_saved);
        }

        if (videoIcon == null) {
            videoIcon = ContextCompat.getDrawable(context, R.drawable.ic_video_badge);
        }

        if (gifIcon == null) {
            gifIcon = ContextCompat.getDrawable(context, R.drawable.ic_gif_badge);
        }

        if (lockIcon == null) {
            lockIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock_badge);
        }

        AppExecutors.execute(GalleryViewRunnable.create(this));

        // The label is styled once here; its text comes from setFilename, and while that text is
        // empty the strip is never drawn.
        filenameView = new TextView(context);
        filenameView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        filenameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        filenameView.setTextColor(Color.WHITE);
        int padding = DisplayUtils.dpToPx(getContext(), 10);
        int hPad = DisplayUtils.dpToPx(getContext(), 8);
        filenameView.setPadding(hPad, padding, hPad, padding);
        filenameView.setBackgroundColor(0xFF757575);
        filenameView.setSingleLine(true);
        filenameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        currentId = null;
        // Sync state drawing is on by default; setShouldDrawSyncState turns it off per view.
        shouldDrawSyncState = true;
    }

    public void initSyncIndicator() {
        // Until this runs, syncIndicator stays null, setMediaItem starts nothing and
        // drawSyncIndicator draws nothing.
        syncIndicator = SyncIndicator.create(getContext(), this, R.animator.sync_indicator);
        postInvalidate();
    }

    public void setMediaItem(MediaItem mediaItem) {
        // Rebinds only when no item is bound or the new item's getId() differs, so passing
        // an equal item again does nothing. A null argument is only accepted while no item is
        // bound.
        if (this.mediaItem == null || !this.mediaItem.getId().equals(mediaItem.getId())) {
            this.mediaItem = mediaItem;
            // Locked items skip type detection, the grey-out lookup and both subscriptions, so
            // isVideo, isGif and greyedOut keep whatever values they already had.
            if (this.mediaItem != null && !mediaItem.isLocked()) {
                isVideo = MimeTypes.isVideo(mediaItem.getMimeType());
                isGif = MimeTypes.isGif(mediaItem.getMimeType());
                // greyedOut starts true when ImportExportService already lists this item's id.
                greyedOut = ImportExportService.containsName(mediaItem.getId());

                // Progress is read on the io scheduler and delivered on the main thread; bindView
                // ties each subscription to this view's attached lifetime.
                mediaItem.getProgress().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleAndroid.bindView(this))
                    .subscribe(GallerySetProgressAction.create(this), GalleryReportErrorAction.create(this), GalleryStopAction.create(this));
                ImportExportService.names().compose(RxLifecycleAndroid.bindView(this))
                    .filter(GalleryFileNameMapper.create(mediaItem))
                    .subscribe(GalleryNameAction.create(this));

                if (syncIndicator != null) {
                    syncIndicator.start();
                }
            }
        }
    }

    /**
     * Any progress below 0.001 counts as PENDING and anything else as LOADING: 0.0005 gives
     * PENDING, 0.4 gives LOADING. A redraw is posted only when the state changes, so repeated
     * LOADING updates cost no redraw.
     */
    public void setSyncProgress(Float progress) {
        SyncState prevState = syncState;
        if (progress < 0.001f) {
            syncState = SyncState.PENDING;
        } else {
            syncState = SyncState.LOADING;
        }
        if (syncState != prevState) {
            // postInvalidate lets this and the other sync callbacks be called from a thread other
            // than the UI thread.
            postInvalidate();
        }
    }

    public void onSyncFailed(Throwable error) {
        // NONE sets no new indicator state in drawSyncIndicator.
        syncState = SyncState.NONE;
        postInvalidate();
    }

    public void markSynced() {
        syncState = SyncState.SYNCED;
        postInvalidate();
    }

    /**
     * Throws if id is null.
     */
    public static Boolean matchesItem(MediaItem item, String id) {
        return id.equals(item.getId());
    }

    /**
     * The names argument is not read; any call greys the cell out and posts a redraw.
     */
    public void setImporting(String names) {
        greyedOut = true;

        postInvalidate();
    }

    public void setFitCenter(boolean isFitCenter) {
        fitCenter = isFitCenter;
    }

    /**
     * Does nothing while no item is bound. With a ready thumbnail it issues an image request;
     * otherwise it either starts generating one or, for favorites, watches thumbnail download
     * progress.
     */
    public void loadThumbnail() {
        if (mediaItem != null) {
            if (getAspectRatioRespected()) {
                setAspectRatio(mediaItem);
            }
            boolean subscribe = true;
            if (mediaItem.isAvailableFor(MediaVariant.THUMBNAIL)) {
                // currentId records which item this request is for. The current drawable is passed
                // as the placeholder so the cell keeps its old image until the new one arrives.
                currentId = mediaItem.getId();
                setScaleType(ScaleType.CENTER_CROP);
                ImageRequest request = ThumbnailGenerator.createRequest(mediaItem, MediaVariant.THUMBNAIL)
                        .setPlaceholder(getDrawable());
                (fitCenter ? request.setFitCenter() : request.setCenterCrop())
                        .setRotation(RotationUtil.toDegrees(mediaItem.getExifOrientation()))
                        .setSuccessCallback(GalleryPauseAction.create(this))
                        .setErrorCallback(GalleryExceptionAction.create(this))
                        .into(this);
            } else {
                // Videos skip the fallback icon, so a video without a thumbnail keeps whatever
                // image the view already shows.
                if (!MimeTypes.isVideo(mediaItem.getMimeType())) {
                    updateFallbackIcon();
                    // When the original is present and the type is supported, a thumbnail is
                    // generated instead of watched for. onFileReady reruns loadThumbnail, which
                    // takes the first branch once the thumbnail variant is available.
                    if (mediaItem.isAvailableFor(MediaVariant.ORIGINAL) && ThumbnailGenerator.isSupportedMedia(mediaItem.getMimeType())) {
                        subscribe = false;
                        mediaItem.thumbnailFor(MediaVariant.THUMBNAIL)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(RxLifecycleAndroid.bindView(this))
                                .subscribe(GalleryFileAction.create(this), GalleryErrorAction.create(this));
                    } else if (!mediaItem.isFavorite()) {
                        subscribe = false;
                    }
                } else if (!mediaItem.isFavorite()){
                    subscribe = false;
                }

                // subscribe stays true only for favorites that are not being generated here.
                // Example: a favorite video without a thumbnail keeps true and watches thumbnail
                // progress, while a non-favorite video or a non-favorite unsupported file ends
                // false and subscribes to nothing.
                if (subscribe) {
                    mediaItem.progressFor(MediaVariant.THUMBNAIL).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleAndroid.bindView(this))
                            .subscribe(GalleryProgressAction.get(), GalleryThrowableAction.get(), GalleryStartAction.create(this));
                }
            }
        }
    }

    public void cancelThumbnail() {
        ThumbnailGenerator.requestThumbnail(mediaItem);
    }

    /**
     * Falls back to the generic placeholder and clears currentId before asking ThumbnailGenerator
     * for the thumbnail again.
     */
    public void onThumbnailError(Exception e) {
        setImageResource(R.drawable.placeholder_media);
        currentId = null;
        ThumbnailGenerator.requestThumbnail(mediaItem);
    }

    public void onFileReady(File file) {
        loadThumbnail();
    }

    public void logThumbnailError(Throwable e) {
        // Reads mediaItem.getId(), so it expects an item to be bound.
        Logger.error(e, "Thumbnail gen failed for %s", mediaItem.getId());
    }

    public static void ignoreProgress(Float progress) {
        // Ignore
    }

    public static void ignoreError(Throwable t) {
        // Ignore
    }

    /**
     * Audio and video get the cropped generic placeholder; every other type gets a centered type
     * icon on the theme background.
     */
    private void updateFallbackIcon() {
        if (mediaItem != null && !MimeTypes.isAudio(mediaItem.getMimeType()) && !MimeTypes.isVideo(mediaItem.getMimeType())) {
            setScaleType(ScaleType.CENTER_INSIDE);
            setBackgroundColor(DisplayUtils.resolveThemeAttribute(getContext(), R.attr.themeBackground));
            setImageResource(fallbackIconFor(mediaItem.getMimeType()));
        } else {
            setScaleType(ScaleType.CENTER_CROP);
            setImageResource(R.drawable.placeholder_media);
        }
    }

    /**
     * Checks run in order and the first match wins; the named variant is picked whenever the
     * filename label has text. Example: a PDF type with a filename set returns file_pdf_named and
     * with no filename file_pdf, while a type matching none returns file_generic or
     * file_generic_named.
     */
    private int fallbackIconFor(String label) {
        boolean nullText = TextUtils.isEmpty(filenameView.getText());
        if (MimeTypes.isPdf(label)) {
            return nullText ? R.drawable.file_pdf : R.drawable.file_pdf_named;
        } else if (MimeTypes.isDocument(label)) {
            return nullText ? R.drawable.file_doc : R.drawable.file_doc_named;
        } else if (MimeTypes.isSpreadsheet(label)) {
            return nullText ? R.drawable.file_sheet : R.drawable.file_sheet_named;
        } else if (MimeTypes.isPresentation(label)) {
            return nullText ? R.drawable.file_slides : R.drawable.file_slides_named;
        } else if (MimeTypes.isText(label)) {
            return nullText ? R.drawable.file_text : R.drawable.file_text_named;
        } else {
            return nullText ? R.drawable.file_generic : R.drawable.file_generic_named;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // Failures while drawing the image are ignored
        }

        // Audio and video cells never show the filename strip; with no item bound, the literal
        // "none" goes to the MIME checks.
        String label = mediaItem == null ? "none" : mediaItem.getMimeType();
        boolean renderedIcon = MimeTypes.isAudio(label) || MimeTypes.isVideo(label);
        boolean drawFilename = !renderedIcon && !TextUtils.isEmpty(filenameView.getText());
        int save = 0;
        // While the strip is shown, everything from the badges through the lock icon is drawn on a
        // canvas shifted up by the strip's height, so bottom-aligned badges sit just above it. The
        // shift is undone before the strip itself is drawn.
        if (drawFilename) {
            save = canvas.save();
            canvas.translate(0, -filenameView.getMeasuredHeight());
        }
        if (isVideo) {
            drawVideoBadge(canvas);
        } else if (isGif) {
            drawGifBadge(canvas);
        }
        // The order sets the stacking: badges and selection first, then sync state, then the
        // grey-out wash over them, then the lock icon above the wash. drawSelection also creates
        // selectionDrawer, which drawSyncState reads.
        drawSelection(canvas);
        // Sync state needs a bound item, the per-view flag, and sync enabled on the current
        // account.
        if (mediaItem != null && shouldDrawSyncState && App.getAccount().isSyncEnabled()) {
            drawSyncState(canvas);
        }
        if (greyedOut) {
            drawGreyOut(canvas);
        }
        if (locked) {
            lockIcon.draw(canvas);
        }
        if (drawFilename) {
            canvas.restoreToCount(save);
            drawFilename(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass's measured size is kept as is; this override only adds label measurement
        // and lock bounds.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        setMeasuredDimension(w, h);
        // The label is measured at the view's current laid-out width with unspecified height, so
        // it takes its single-line height, which onDraw uses for the canvas shift.
        filenameView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.UNSPECIFIED));
        // Places the lock icon bottom-right with 5dp padding. Example: a 300x300 px view, a 48x48
        // icon and 15 px padding give bounds (237, 237, 285, 285). The icon is static, so it holds
        // the bounds set by the most recently measured instance.
        if (lockIcon != null) {
            int padding = DisplayUtils.dpToPx(getContext(), 5);
            int left = w - lockIcon.getIntrinsicWidth() - padding;
            int top = h - lockIcon.getIntrinsicHeight() - padding;
            int right = left + lockIcon.getIntrinsicWidth();
            int bottom = top + lockIcon.getIntrinsicHeight();
            lockIcon.setBounds(left, top, right, bottom);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Lays the label out at its measured size so its drawing-cache bitmap has those
        // dimensions.
        filenameView.layout(0, 0, filenameView.getMeasuredWidth(), filenameView.getMeasuredHeight());
    }

    /**
     * Bottom-left corner, 5dp in from the left and bottom edges.
     */
    private void drawVideoBadge(Canvas canvas) {
        if (videoIcon != null) {
            int padding = DisplayUtils.dpToPx(getContext(), 5);
            int left = padding;
            int top = getHeight() - videoIcon.getIntrinsicHeight() - padding;
            int right = left + videoIcon.getIntrinsicWidth();
            int bottom = top + videoIcon.getIntrinsicHeight();
            videoIcon.setBounds(left, top, right, bottom);
            videoIcon.draw(canvas);
        }
    }

    /**
     * Uses the same bottom-left spot as the video badge and falls back to that badge when no GIF
     * drawable is loaded.
     */
    private void drawGifBadge(Canvas canvas) {
        if (gifIcon != null) {
            int padding = DisplayUtils.dpToPx(getContext(), 5);
            int left = padding;
            int top = getHeight() - gifIcon.getIntrinsicHeight() - padding;
            int right = left + gifIcon.getIntrinsicWidth();
            int bottom = top + gifIcon.getIntrinsicHeight();
            gifIcon.setBounds(left, top, right, bottom);
            gifIcon.draw(canvas);
        } else {
            drawVideoBadge(canvas);
        }
    }

    /**
     * Bottom-right, the same spot drawSyncIndicator uses; drawSyncState draws one or the other,
     * never both.
     */
    private void drawSpaceSavedBadge(Canvas canvas) {
        if (spaceSavedIcon != null) {
            int padding = DisplayUtils.dpToPx(getContext(), 5);
            int left = getWidth() - spaceSavedIcon.getIntrinsicWidth() - padding;
            int top = getHeight() - spaceSavedIcon.getIntrinsicHeight() - padding;
            int right = left + spaceSavedIcon.getIntrinsicWidth();
            int bottom = top + spaceSavedIcon.getIntrinsicHeight();
            spaceSavedIcon.setBounds(left, top, right, bottom);
            spaceSavedIcon.draw(canvas);
        }
    }

    /**
     * Fades the sync badge as the selection ring appears: alpha = 255 * (1 - 2 * ringAlpha).
     * Example: ringAlpha 0 gives 255, 0.25 gives 127, and 0.5 or more gives 0 or less, so nothing
     * is drawn.
     */
    private void drawSyncState(Canvas canvas) {
        int alpha = 255;

        if (selectionDrawer != null) {
            alpha = Math.min((int)(255.0f * (1.0f - (2.0f * selectionDrawer.getRingAlpha()))), 255);

            if (alpha <= 0) {
                return;
            }
            // If we have a selection drawer, we will let it manage the selected state.
        } else if (selected) {
            return;
        }
        // The space-saved badge ignores the computed alpha; only the indicator is faded.
        if (isSpaceSaved) {
            drawSpaceSavedBadge(canvas);
        } else {
            drawSyncIndicator(canvas, alpha);
        }
    }

    private void drawSyncIndicator(Canvas canvas, int alpha) {
        if (syncState != null && syncIndicator != null) {
            // NONE falls to the default case and sets no new state, so the drawable below is still
            // drawn in whatever state it last had.
            switch (syncState) {
                case PENDING:
                    syncIndicator.setState("pending");
                    break;
                case LOADING:
                    syncIndicator.setState("loading");
                    break;
                case SYNCED:
                    syncIndicator.setState("synced");
                    break;
                default:
                    break;
            }
            AnimationDrawable drawable = syncIndicator.getDrawable();
            if (drawable != null) {
                int padding = DisplayUtils.dpToPx(getContext(), 5);
                int left = getWidth() - drawable.getIntrinsicWidth() - padding;
                int top = getHeight() - drawable.getIntrinsicHeight() - padding;
                int right = left + drawable.getIntrinsicWidth();
                int bottom = top + drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.setAlpha(alpha);
                drawable.draw(canvas);
            }
        }
    }

    private void drawSelection(Canvas canvas) {
        // The overlay is created on first draw and reused afterwards.
        if (selectionDrawer == null) {
            selectionDrawer = new TouchFeedbackOverlay(getContext(), this);
        }
        // Pushes selected into the overlay only when they differ, animating only if
        // setSelectedWithAnimation asked for it; the flag is then cleared so later transitions are
        // instant.
        if (selectionDrawer.isShown() != selected) {
            selectionDrawer.setShown(selected, selectionAnimating);
            selectionAnimating = false;
        }
        if (selected != selectionDrawer.isShown()) {
            // Checks that the overlay's shown state matches selected right after the sync above.
            throw new IllegalStateException("got out of sync, even though we just synced?");
        }
        selectionDrawer.draw(canvas);
    }

    private void drawFilename(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // The label is not attached, so it is rasterized through its drawing cache and the bitmap
        // is drawn flush with the bottom edge; a null cache draws nothing.
        filenameView.setDrawingCacheEnabled(true);
        Bitmap bm = filenameView.getDrawingCache();
        if (bm != null) {
            canvas.drawBitmap(bm, 0, getHeight() - bm.getHeight(), paint);
        }
    }

    private void drawGreyOut(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // Alpha 191 of 255 is about 75% opaque white over the whole view.
        paint.setARGB(191, 255, 255, 255);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public void setSelected(boolean selected) {
        // Not forwarded to super; only this class's field and the overlay track selection.
        setSelectedState(selected, false);
    }

    public void setSelectedWithAnimation(boolean selected) {
        setSelectedState(selected, true);
    }

    private void setSelectedState(boolean selected, boolean animated) {
        // animated only ever sets the flag, so a later non-animated call before the next draw does
        // not cancel a pending animated transition.
        this.selected = selected;
        if (animated) {
            selectionAnimating = true;
        }
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * This setter redraws at once; setVideo, setIsSpaceSaved, setLocked, setFilename and
     * setShouldDrawSyncState only take effect on the next invalidate.
     */
    public void setGreyOut(boolean shouldGrey) {
        greyedOut = shouldGrey;
        invalidate();
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public void setIsSpaceSaved(boolean isSpaceSaved) {
        this.isSpaceSaved = isSpaceSaved;
    }

    public void setFilename(String filename) {
        filenameView.setText(filename);
    }

    public void setShouldDrawSyncState(boolean shouldDrawSyncState) {
        this.shouldDrawSyncState = shouldDrawSyncState;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
