/*
 * Glide resource that wraps an application icon drawable produced by AppIconResourceDecoder. It
 * reports the icon bitmap's byte count as its size and does nothing when released.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

class AppIconResource extends DrawableResource<Drawable> {
    final AppIconResourceDecoder decoder;

    final BitmapDrawable bitmapDrawable;

    /**
     * The decoder passes the same drawable as both data and bitmapDrawable, so getSize measures
     * the drawable that Glide hands out.
     */
    AppIconResource(AppIconResourceDecoder decoder, Drawable data, BitmapDrawable bitmapDrawable) {
        super(data);
        this.decoder = decoder;
        this.bitmapDrawable = bitmapDrawable;
    }

    @Override
    public int getSize() {
        // For example, a 192 by 192 ARGB_8888 icon counts 147456 bytes.
        return bitmapDrawable.getBitmap().getByteCount();
    }

    @Override
    public void recycle() {

    }
}
