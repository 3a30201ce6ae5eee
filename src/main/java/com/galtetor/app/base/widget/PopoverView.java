/*
 * Covers an activity's content with a full-size scrim view that shows a title-and-body card and an
 * arrow pointing at an anchor rectangle. show() adds the view to the content FrameLayout and fades
 * it in. On first measure a scrim bitmap is filled, both rects are shifted to local coordinates,
 * and the Cutout draws into the bitmap. onLayout then places the card and arrow above or below the
 * anchor, with the card clamped to the display. A touch inside the cutout's bounds calls the
 * punchout listener and fades the overlay out.
 */
package com.galtetor.app.base.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtetor.app.R;

import unnamed.Cutout;
import unnamed.DisplayUtils;
import unnamed.Popover;
import unnamed.PopoverDismissListener;

public class PopoverView extends FrameLayout {
    private final CardView card;
    private final View contentView;
    private final TextView titleView;
    private final TextView bodyView;
    private final ArrowView arrow;

    private final FrameLayout parentLayout;

    public static FrameLayout getParentLayout(PopoverView popover) { return popover.parentLayout; }
    private final DisplayMetrics metrics;
    private final Cutout popoverSpec;
    private final RectF anchorRect;
    /**
     * Scrim bitmap and its canvas, created in the first onMeasure and drawn behind children by
     * onDraw.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Optional; onTouchEvent calls it when a touch lands inside popoverSpec.bounds.
     */
    private OnClickListener punchoutClickListener;

    public static PopoverView show(Activity activity, Cutout spec, Popover popover) {
        // Anchors to a copy of the spec's bounds, so the arrow points at the cutout itself.
        return show(activity, spec, new RectF(spec.bounds), popover);
    }

    public static PopoverView show(Activity activity, Cutout spec, RectF anchorRect, Popover popover) {
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);

        final ViewGroup.LayoutParams matchBoth = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        PopoverView view = new PopoverView(root, metrics, spec, anchorRect, popover);
        root.addView(view, matchBoth);

        // Starts fully transparent and fades to opaque over 500 ms.
        view.setAlpha(0);
        view.animate()
                .alpha(1f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(500)
                .start();

        return view;
    }

    private PopoverView(FrameLayout parent, DisplayMetrics metrics, Cutout spec, RectF anchorRect, Popover popover) {
        super(parent.getContext());
        inflate(getContext(), R.layout.view_popover, this);
        this.popoverSpec = spec;
        this.anchorRect = anchorRect;
        this.parentLayout = parent;
        this.metrics = metrics;

        this.card = (CardView) findViewById(R.id.card);
        this.contentView = findViewById(R.id.contents);
        this.titleView = (TextView) findViewById(R.id.title);
        this.bodyView = (TextView) findViewById(R.id.body);
        this.arrow = (ArrowView) findViewById(R.id.arrow);

        // A null popover hides the card and arrow, leaving only the scrim and cutout; onLayout
        // then skips positioning.
        if (popover != null) {
            titleView.setText(popover.getTitle());
            bodyView.setText(popover.getBody());
        } else {
            card.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }

        /* Needed so that onDraw is called to draw the punchout bitmap. */
        setWillNotDraw(false);
    }

    /**
     * Fades out over 500 ms; PopoverDismissListener receives this view for the end of the fade.
     */
    public void dismiss() {
        animate()
                .alpha(0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(500)
                .setListener(new PopoverDismissListener(this))
                .start();
    }

    public void setArrowVisibility(int visibility) {
        arrow.setVisibility(visibility);
    }

    public void setPunchoutClickListener(OnClickListener listener) {
        this.punchoutClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /* Draw the punchout bitmap behind any child views. */
        if (bitmap != null && bitmapCanvas != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The body runs only once, so the bitmap keeps its first measured size. The rect offsets
        // below are also applied a single time; running them again would shift both rects twice.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            // SRC mode writes the scrim color as-is, alpha included, instead of blending with the
            // blank bitmap.
            bitmapCanvas.drawColor(parentLayout.getContext().getResources().getColor(R.color.popover_scrim), PorterDuff.Mode.SRC);

            /* Convert the popover & anchor rects from screen to local coordinates. */
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            // Subtracting this view's screen origin maps both rects into the local coordinates
            // used by onDraw, onTouchEvent and positionViews; for a view at (0, 72), an anchor top
            // of 300 becomes 228.
            anchorRect.offset(-loc[0], -loc[1]);
            popoverSpec.move(-loc[0], -loc[1]);

            popoverSpec.draw(bitmapCanvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (card.getVisibility() == View.VISIBLE) {
            positionViews();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (popoverSpec.bounds.contains(ev.getX(), ev.getY())) {
            if (punchoutClickListener != null) {
                punchoutClickListener.onClick(this);
            }
            dismiss();

            // After dismissing, returning false leaves this event unconsumed.
            return false;
        }

        /* Steal touches, ignore coords. */
        return true;
    }

    /**
     * Always intercepting means no child, the card included, receives touches; every event goes to
     * onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /* Steal touches, ignore coords. */
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Places the card and arrow around anchorRect using measured sizes. The card is clamped to the
     * display, while the arrow stays centred on the anchor.
     */
    private void positionViews() {
        int margin = DisplayUtils.dpToPx(getContext(), 16);
        int overhang = DisplayUtils.dpToPx(getContext(), 16);
        // Adds 24 dp of padding on each side of the contents, so 48 dp in total goes onto both
        // card dimensions.
        int cardMargin = DisplayUtils.dpToPx(getContext(), 24) * 2;

        int cardWidth = contentView.getMeasuredWidth() + cardMargin;
        int cardHeight = contentView.getMeasuredHeight() + cardMargin;
        int arrowHeight = arrow.getMeasuredHeight();
        int arrowWidth = arrow.getMeasuredWidth();

        // With widthPixels 1080, a 600 px card and a 48 px margin, maxCardLeft is 432. An anchor
        // centred at x = 100 gives cardLeft -200, which the clamp below raises to 48.
        int maxCardLeft = metrics.widthPixels - cardWidth - margin;
        int maxCardTop = metrics.heightPixels - cardHeight - overhang;
        int minCardLeft = margin;
        int minCardTop = overhang;

        float arrowLeft = anchorRect.centerX() - arrowWidth / 2f;
        float cardLeft = anchorRect.centerX() - cardWidth / 2f;

        /* Place the arrow & card below the anchor if there is no room for them above it. */
        float popoverTop = anchorRect.top - arrowHeight - cardHeight;
        float arrowTop;
        float cardTop;

        // The room test ignores the 8 dp gap. When placed below, the arrow sits 8 dp under the
        // anchor's bottom and faces up; otherwise it sits 8 dp over its top and faces down.
        if (popoverTop < overhang) {
            arrowTop = anchorRect.bottom + DisplayUtils.dpToPx(getContext(), 8);
            // The card overlaps the arrow by 2 dp so the two join without a seam.
            cardTop = arrowTop + arrowHeight - DisplayUtils.dpToPx(getContext(), 2);
            arrow.setIsFacingUp(true);
        } else {
            arrowTop = anchorRect.top - arrowHeight - DisplayUtils.dpToPx(getContext(), 8);
            cardTop = arrowTop - cardHeight + DisplayUtils.dpToPx(getContext(), 2);
            arrow.setIsFacingUp(false);
        }

        arrow.setX(arrowLeft);
        arrow.setY(arrowTop);

        // Clamps into [minCardLeft, maxCardLeft]. If the card is wider than the display minus both
        // margins, max falls below min and the left margin wins.
        card.setX(Math.max(minCardLeft, Math.min(cardLeft, maxCardLeft)));
        card.setY(Math.max(minCardTop, Math.min(cardTop, maxCardTop)));
    }

    /**
     * A triangle filled with the theme background color that points up or down to link the card
     * with the anchor.
     */
    public static class ArrowView extends View {
        private Paint paint;
        private Path path;
        private boolean facingUp;

        public ArrowView(Context context) {
            super(context);
            initPaint();
        }

        public ArrowView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initPaint();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public ArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            initPaint();
        }

        private void initPaint() {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);
            paint.setColor(DisplayUtils.resolveThemeAttribute(getContext(), R.attr.themeBackground));
            // Round joins and caps on a 2 dp stroke, drawn over the fill, soften the triangle's
            // corners.
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2));
        }

        /**
         * Rebuilds the path only when the direction changes; facingUp starts false.
         */
        public void setIsFacingUp(boolean facingUp) {
            if (this.facingUp == facingUp) {
                return;
            }

            this.facingUp = facingUp;
            buildPath();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is built lazily on first draw, once the measured size is known.
            if (path == null) {
                buildPath();
            }

            canvas.drawPath(path, paint);
        }

        /**
         * The triangle spans the measured bounds: its apex is at the bottom centre when facing
         * down and at the top centre when facing up.
         */
        private void buildPath() {
            path = new Path();

            if (facingUp) {
                path.moveTo(0, getMeasuredHeight());
                path.lineTo(getMeasuredWidth() / 2f, 0);
                path.lineTo(getMeasuredWidth(), getMeasuredHeight());
                path.lineTo(0, getMeasuredHeight());
            } else {
                path.offset(0, 0);
                path.lineTo(getMeasuredWidth() / 2f, getMeasuredHeight());
                path.lineTo(getMeasuredWidth(), 0);
                path.lineTo(0, 0);
            }

            // postInvalidate lets the new direction show even when this runs off the UI thread.
            postInvalidate();
        }
    }
}
