/*
 * Glide bitmap transformation that rotates the decoded bitmap by a fixed angle through
 * BitmapUtils. It ignores the pool and the requested output size.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.content.Context;
import android.graphics.Bitmap;

class RotateTransformation extends BitmapTransformation {
  final float degrees;

  public RotateTransformation(Context context, float degrees) {
    super(context);
    this.degrees = degrees;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap resource, int outWidth, int outHeight) {
    return BitmapUtils.rotateRecycling(resource, degrees, false);
  }

  @Override
  public String getId() {
    // The angle is part of the id, so 90.0 and 180.0 produce different Glide cache keys.
    return "RotateTransformation(degrees = " + degrees + ")";
  }
}
