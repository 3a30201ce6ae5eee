/*
 * Glide bitmap transformation that blurs each bitmap through BitmapUtils.blur, using a fixed
 * radius and scale set at construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int scale;

    public BlurTransformation(Context context, int radius, int scale) {
        super(context);
        this.radius = radius;
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size and the bitmap pool are not consulted.
        return BitmapUtils.blur(toTransform, scale, radius, false);
    }

    @Override
    public String getId() {
        // The id carries both parameters, so Glide caches radius 10 with scale 4 separately from
        // radius 10 with scale 2.
        return "BlurTransformation(r = " + radius + ", scale = " + scale + ")";
    }
}
