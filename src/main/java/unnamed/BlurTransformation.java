package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

class BlurTransformation extends azn {
    private final int radius;
    private final int scale;

    public BlurTransformation(Context context, int radius, int scale) {
        super(context);
        this.radius = radius;
        this.scale = scale;
    }

    /**
     * Blurs the whole input with the configured scale and radius. The pool and the requested
     * output size are not used.
     */
    @Override
    protected Bitmap a(avr pool, Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapUtils.blur(toTransform, scale, radius, false);
    }

    @Override
    public String a() {
        // Differently configured blurs get distinct identifiers because radius and scale are part
        // of the string.
        return "BlurTransformation(r = " + radius + ", scale = " + scale + ")";
    }
}
