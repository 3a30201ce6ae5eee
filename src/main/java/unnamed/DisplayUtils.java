/*
 * Static helpers for screen-dependent values: dp-to-pixel conversion, color, plural string and
 * theme attribute lookup, version-dependent background setting, tablet detection and a grid column
 * count taken from the screen width in dp.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.galtetor.app.App;
import android.support.v4.content.ContextCompat;

public class DisplayUtils {

    /**
     * Uses the application instance's display metrics, so it can be called without a Context.
     */
    public static int dpToPx(final int dp) {
        return dpToPx(App.getInstance(), dp);
    }

    public static int dpToPx(final Context context, final int dp) {
        // The result is truncated toward zero: 10 dp at density 1.5 gives 15, and 3 dp gives 4.5,
        // which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getColor(final Context context, final int color) {
        return ContextCompat.getColor(context, color);
    }

    public static String getQuantityString(final Context context, final int id, final int quantity, Object... params) {
        return context.getResources().getQuantityString(id, quantity, params);
    }

    public static int resolveThemeAttribute(Context context, int id) {
        // The initial constant is returned unchanged when the context has no theme. Because
        // resolveRefs is true, a reference attribute is followed to its final value.
        int resolution = 0xdeadbeef;
        Resources.Theme theme = context.getTheme();
        if (theme != null) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(id, typedValue, true);
            resolution = typedValue.data;
        }
        return resolution;
    }

    /**
     * set background 서포팅 버전에 따라 함수 이름이 다르다. (16 미만, 이상 다름)
     */
    public static void setBackground(View v, Drawable d) {
        if (v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(d);
            } else {
                v.setBackgroundDrawable(d);
            }
        }
    }

    /**
     * 태블릿인지 판단해서 boolean 값 return
     */
    public static boolean isTablet(final Context context) {
        // Keeps only the size bits of screenLayout, so both LARGE and XLARGE count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float getScreenWidthDp(final Context context) {
        Configuration config = context.getResources().getConfiguration();
        // screenWidthDp is 0 when undefined. The width is then pixels divided by density: 1080 px
        // at density 3 gives 360 dp.
        if (config.screenWidthDp > 0) {
            return config.screenWidthDp;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels / dm.density;
        }
    }

    /**
     * At 360 dp, a columnWidth of 300 gives 1 column because 360 < 450. A columnWidth of 200 gives
     * max(2, 1.8) = 2, and 800 dp with 200 gives 4. Once at least 1.5 columns fit, the result is
     * never below 2.
     */
    public static int getColumnCount(final Context context, final int columnWidth) {
        float width = DisplayUtils.getScreenWidthDp(context);
        if (width < columnWidth * 1.5) {
            return 1;
        } else {
            return (int) Math.max(2f, width / columnWidth);
        }
    }
}
