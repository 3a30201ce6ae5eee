/*
 * Drawable that fills the whole canvas with an overlay colour and draws an icon on top. If the
 * resource is a BitmapDrawable, the constructor tints a mutable ARGB_8888 copy once, blending each
 * RGB channel with the overlay colour. draw then places that copy inside the padding at the set
 * gravity. Any other drawable is kept as it is and drawn over the fill without tinting. setAlpha
 * and setColorFilter do nothing; paint alpha is set through setPaintAlpha.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.support.v4.content.ContextCompat;

public class TintedIconDrawable extends Drawable {
  public final int resId;
  private final int overlayColor;

  private final Paint paint;
  private final RectF destRect;
  private int paddingTop;
  private int paddingLeft;
  private int paddingBottom;
  private int paddingRight;
  private int gravity;
  private final Bitmap bitmap;
  private final Drawable fallbackDrawable;

  public TintedIconDrawable(Context context, final int resId, int
      overlayColorRes) {
    this(context, resId, overlayColorRes, Gravity.CENTER);
  }

  public TintedIconDrawable(Context context, final int resId, int
      overlayColorRes, int gravity) {
    overlayColor = DisplayUtils.getColor(context, overlayColorRes);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.resId = resId;
    this.gravity = gravity;
    destRect = new RectF();

    Drawable wrapped = ContextCompat.getDrawable(context, resId);
    if (wrapped instanceof BitmapDrawable) {
      // Bitmap.copy returns a new mutable bitmap, so the tint is written to this copy and not to
      // the resource drawable's bitmap.
      bitmap = ((BitmapDrawable) wrapped).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
      tintBitmap(bitmap, overlayColor);
      fallbackDrawable = null;
    } else {
      fallbackDrawable = wrapped;
      bitmap = null;
    }
  }

  public void setPadding(int top, int left, int bottom, int right) {
    paddingTop = top;
    paddingBottom = bottom;
    paddingLeft = left;
    paddingRight = right;
  }

  @Override public void draw(final Canvas canvas) {
    int left;
    int right;
    int top;
    int bottom;
    // The fill covers the entire canvas, including the padding.
    canvas.drawColor(overlayColor);
    if (bitmap != null) {
      left = paddingLeft;
      // right and bottom are padded edges measured from the canvas origin, not widths.
      right = canvas.getWidth() - paddingRight;
      top = paddingTop;
      bottom = canvas.getHeight() - paddingBottom;
      destRect.left = 0;
      destRect.top = 0;
      destRect.right = bitmap.getWidth();
      destRect.bottom = bitmap.getHeight();
      switch (gravity) {
        // Bottom with end puts the bitmap flush against the padded bottom-right corner; every
        // other gravity centres it.
        case Gravity.BOTTOM | Gravity.END:
          destRect.offsetTo(right - bitmap.getWidth(), bottom - bitmap.getHeight());
          break;
        default:
          // Centring halves right and bottom, so left and top padding are left out. Example:
          // canvas width 200, right padding 20 and bitmap width 60 give right 180 and a left edge
          // of 90 - 30 = 60.
          destRect.offsetTo(right / 2f - bitmap.getWidth() / 2f,
              bottom / 2f - bitmap.getHeight() / 2f);
          break;
      }
      // Clamping shrinks the destination rather than moving it. Because the source rect is null,
      // drawBitmap scales the whole bitmap into the smaller area instead of cropping it.
      destRect.left = Math.max(destRect.left, left);
      destRect.top = Math.max(destRect.top, top);
      destRect.right = Math.min(destRect.right, right);
      destRect.bottom = Math.min(destRect.bottom, bottom);
      canvas.drawBitmap(bitmap, null, destRect, paint);
    } else if (fallbackDrawable != null) {
      fallbackDrawable.draw(canvas);
    }
  }

  @Override public void setAlpha(int alpha) {

  }

  public void setPaintAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(final ColorFilter cf) {

  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /**
   * Only the fallback needs bounds; the bitmap path works out its placement from the canvas size
   * on every draw.
   */
  @Override protected void onBoundsChange(final Rect bounds) {
    if (fallbackDrawable != null) {
      fallbackDrawable.setBounds(bounds);
    }
  }

  private void tintBitmap(Bitmap bmp, int color) {
    int w = bmp.getWidth();
    int h = bmp.getHeight();
    // One buffer holds every pixel row by row with stride w, so the bitmap is read and written
    // back in single bulk calls.
    int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
    bmp.getPixels(pixels, 0, w, 0, 0, w, h);
    // Each channel is shifted out, blended with the overlay's matching channel and shifted back.
    // For example, red 0x40 (about 0.25) with overlay red 0xFF gives 2 × 0.25 × 1 ≈ 0.5, which is
    // 127.
    for (int i = 0; i < pixels.length; i++) {
      // Alpha is kept as it is.
      pixels[i] =
          pixels[i] & 0xFF000000 | blendChannel((pixels[i] >> 16) & 0xFF, (color >> 16) & 0xFF) << 16 |
              blendChannel((pixels[i] >> 8) & 0xFF, (color >> 8) & 0xFF) << 8 |
              blendChannel((pixels[i] & 0xFF), (color) & 0xFF) << 0;
    }
    bmp.setPixels(pixels, 0, w, 0, 0, w, h);
  }

  /**
   * Blend a color component with an overlay color using the Overlay algorithm.
   *
   * @param colorComponent A color component as an integer. 0 to 255.
   * @param overlayComponent The overlay component as an integer 0 to 255.
   * @return The final blended color.
   */
  private int blendChannel(int colorComponent, int overlayComponent) {
    float col = colorComponent / 255.f;
    float overlay = overlayComponent / 255.f;
    // Channels below 0.5 are multiplied (2ab) and lighter ones screened (1 − 2(1−a)(1−b)). For
    // example, 153 (0.6) with overlay 255 gives 1 − 2 × 0.4 × 0 = 1, which is 255.
    int blended = (int) ((col < 0.5f ? (2.f * col * overlay) :
        (1.f - 2.f * (1.f - col) * (1.f - overlay))) * 255);
    // Clamps the result into 0..255.
    return blended <= 255 ? blended < 0 ? 0 : blended : 255;
  }
}
