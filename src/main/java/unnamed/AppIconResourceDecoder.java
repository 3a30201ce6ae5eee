/*
 * Glide decoder that turns an AppInfo model into its installed application icon by asking the
 * package manager for the icon of source.packageName. The width and height hints are not used, and
 * each result is wrapped in an AppIconResource.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class AppIconResourceDecoder implements ResourceDecoder<AppInfo, Drawable> {
    private final PackageManager packageManager;

    public AppIconResourceDecoder(Context context) {
        this.packageManager = context.getPackageManager();
    }

    @Override
    public Resource<Drawable> decode(AppInfo source, int width, int height) throws IOException {
        try {
            // The cast needs a BitmapDrawable. An icon of another drawable type, or a package the
            // manager can't find, throws, and the throwable is rethrown below as an IOException.
            BitmapDrawable drawable = (BitmapDrawable) packageManager.getApplicationIcon(source.packageName);
            return new AppIconResource(this, drawable, drawable);
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    @Override
    public String getId() {
        // Glide uses this id as part of its cache key, so changing it separates new results from
        // those already cached.
        return "AppIconDecoder";
    }
}
