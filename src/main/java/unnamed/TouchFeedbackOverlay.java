/*
 * Touch feedback drawn over an anchor view, made of a circle and a ring inflated from a layout
 * into the anchor's parent, plus a 60% black dim rectangle. A touch listener on the inflated view
 * records the last touch point. setShown only records the wanted state and an animate request. The
 * next draw call then either starts the grow or shrink animation from the touch point, or, with no
 * animation pending, paints the steady shown or hidden state. So a change appears only when draw
 * next runs.
 */
package unnamed;

import com.galtetor.app.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TouchFeedbackOverlay {
	private final Paint paint = new Paint();
	private final Context context;
	private final View ringView;
	final View circleView;
	final View anchorView;

	private float touchX;
	private float touchY;
	private boolean shown = false;
	/**
	 * Set by setShown when animate is true, and cleared once draw starts the animation. Below
	 * Jelly Bean it stays set, and draw falls through to the steady branches.
	 */
	private boolean animatePending = false;

	public TouchFeedbackOverlay(Context context, View anchorView) {
		this.context = context;
		this.anchorView = anchorView;
		View view = View.inflate(context, R.layout.circle_overlay, (ViewGroup) anchorView.getParent());
		circleView = view.findViewById(R.id.circle);
		ringView = view.findViewById(R.id.ring);
		view.setOnTouchListener(this::onTouch);
	}

	boolean onTouch(View v, MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		// Returning false leaves the touch unconsumed, so handling continues past this listener.
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void draw(Canvas canvas) {
		if (animatePending && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			circleView.setVisibility(View.VISIBLE);
			ringView.setVisibility(View.VISIBLE);
			startAnimation();
			animatePending = false;
		} else if (shown) {
			// In the steady shown state the circle is transparent and the ring sits at half scale,
			// fully opaque, which is where the show animation leaves the ring.
			circleView.setAlpha(0f);
			ringView.setVisibility(View.VISIBLE);
			ringView.setScaleX(0.5f);
			ringView.setScaleY(0.5f);
			ringView.setAlpha(1f);
			paint.setColor(context.getResources().getColor(R.color.black));
			// 255 × 0.6 rounds to 153, so the anchor's full area is dimmed with 60% opaque black.
			paint.setAlpha(Math.round(255 * 0.6f));
			canvas.drawRect(0, 0, anchorView.getWidth(), anchorView.getHeight(), paint);
		} else {
			circleView.setVisibility(View.GONE);
			ringView.setVisibility(View.GONE);
		}
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown, boolean animate) {
		this.shown = shown;
		// Passing animate as false does not clear an earlier pending request.
		if (animate) {
			this.animatePending = true;
		}
	}

	public float getRingAlpha() {
		// A ring that is not visible counts as fully transparent, whatever alpha it last had.
		return ringView.getVisibility() == View.VISIBLE ? ringView.getAlpha() : 0f;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	protected void startAnimation() {
		// Centres the circle on the last touch point. With a 100 px wide circle and touchX at 250,
		// x becomes 200. The halving is integer division.
		circleView.setX(touchX - circleView.getWidth() / 2);
		circleView.setY(touchY - circleView.getHeight() / 2);
		circleView.setAlpha(0.6f);

		if (shown) {
			circleView.setScaleX(0f);
			circleView.setScaleY(0f);
			ringView.setScaleX(0.25f);
			ringView.setScaleY(0.25f);
			ringView.setAlpha(0f);
			// On show, the circle grows from 0 to 3x over 300 ms. The ring starts at 0.25 scale
			// and transparent, waits 150 ms, then overshoots to 0.5 scale and full alpha, so both
			// finish at about 300 ms.
			circleView.animate()
					.setDuration(300L)
					.scaleX(3f)
					.scaleY(3f)
					.setStartDelay(0)
					.setListener(new OverlayShowListener(this))
					.start();
			ringView.animate()
					.setDuration(150L)
					.scaleX(0.5f)
					.scaleY(0.5f)
					.setStartDelay(150)
					.setInterpolator(new OvershootInterpolator())
					.alpha(1f);
		} else {
			// On hide, the circle shrinks to 0 over 300 ms, and OverlayHideListener sets it to
			// GONE at the end. The ring anticipates back to 0.25 scale and fades out over 150 ms.
			circleView.animate()
					.setDuration(300L)
					.scaleX(0f)
					.scaleY(0f)
					.setStartDelay(0)
					.setListener(new OverlayHideListener(this))
					.start();
			ringView.animate()
					.setDuration(150L)
					.scaleX(0.25f)
					.scaleY(0.25f)
					.setStartDelay(0)
					.setInterpolator(new AnticipateInterpolator())
					.alpha(0f);
		}
	}
}
