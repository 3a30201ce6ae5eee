/*
 * An ImageView that, once aspectRatioRespected is on, replaces its measured size so that one side
 * follows the other through aspectRatio, which is width divided by height. The two flags come from
 * XML attributes, in each constructor that takes an AttributeSet. The ratio is set from code,
 * either directly or from a MediaItem's size and EXIF rotation. Changing a flag always requests a
 * new layout so onMeasure runs again, while changing the ratio requests one only when the flag is
 * on.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galtetor.app.R;

public class AspectRatioImageView extends ImageView {
	/**
	 * Width divided by height. It starts at 1, a square, until a setter changes it.
	 */
	private float aspectRatio = 1f;
	private boolean aspectRatioRespected = false;
	private boolean sizedByWidth = true;

	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
		aspectRatioRespected = array.getBoolean(R.styleable.AspectRatioImageView_aspectRatioRespected, false);
		sizedByWidth = array.getBoolean(R.styleable.AspectRatioImageView_sizedByWidth, true);
		array.recycle();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent measure runs first, so getMeasuredWidth and getMeasuredHeight hold the side
		// to derive from. With the flag off, that size stands unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(aspectRatioRespected) {
			int width;
			int height;
			if (sizedByWidth) {
				width = getMeasuredWidth();
				// Example: a measured width of 300 and a ratio of 1.5 give a height of 200. The
				// int cast truncates any fraction.
				height = (int) (width / aspectRatio);
			} else {
				height = getMeasuredHeight();
				width = (int) (height * aspectRatio);
			}
			setMeasuredDimension(width, height);
		}
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(MediaItem media) {
		if (media.getWidth() > 0 && media.getHeight() > 0) {
			// A result of -1 from getDegrees is treated the same as no rotation.
			int rotation = RotationUtil.getDegrees(media.getExifOrientation());
			if (rotation == -1) {
				rotation = 0;
			}
			// For a 90 or 270 degree rotation the stored width and height swap roles, so a
			// 4000x3000 item rotated 90 gives 3000/4000 = 0.75. The float cast comes before the
			// division, so the result is not truncated to an integer.
			float aspectRatio = (float)(rotation % 180 == 0 ? media.getWidth() : media.getHeight()) /
					(rotation % 180 == 0 ? media.getHeight() : media.getWidth());
			setAspectRatio(aspectRatio);
		} else {
			// A zero or negative dimension falls back to a square.
			setAspectRatio(1f);
		}
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
		// The ratio only affects measurement while the flag is on, so no layout is requested
		// otherwise.
		if (aspectRatioRespected) {
			requestLayout();
		}
	}

	public boolean getAspectRatioRespected() {
		return aspectRatioRespected;
	}

	public void setAspectRatioRespected(boolean aspectRatioRespected) {
		this.aspectRatioRespected = aspectRatioRespected;
		requestLayout();
	}

	public boolean getSizedByWidth() {
		return sizedByWidth;
	}

	public void setSizeByWidth(boolean sizedByWidth) {
		this.sizedByWidth = sizedByWidth;
		requestLayout();
	}
}
