/*
 * Extension helpers on Context that turn resource ids and theme attributes into concrete values
 * through the support library. The two theme helpers share one resolve-or-throw pattern and differ
 * only in which TypedValue field they return.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.AttrRes
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.TypedValue

/**
 * Scales by the screen density, so 8dp on a device with density 2.0 gives 16f; the result is not
 * rounded.
 */
fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
    )
}

@ColorInt
fun Context.getColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun Context.getString(@StringRes stringId: Int): String {
    return resources.getString(stringId)
}

fun Context.getFormattedString(@StringRes stringId: Int, vararg formatArgs: Any): String {
    return resources.getString(stringId, *formatArgs)
}

fun Context.getDrawable(@DrawableRes iconId: Int): Drawable {
    // Wrapped through DrawableCompat so tinting works on older platform versions.
    return DrawableCompat.wrap(ContextCompat.getDrawable(this, iconId))
}

@ColorInt
fun Context.getThemeData(@AttrRes attributeId: Int): Int {
    return if (theme != null) {
        val typedValue = TypedValue()
        // Passing true follows attribute references down to the final value, so an attribute
        // pointing at another attribute still yields its data; an unresolved attribute throws
        // rather than returning a default.
        if (theme.resolveAttribute(attributeId, typedValue, true)) {
            typedValue.data
        } else {
            throw IllegalAccessException("Missing requested attribute from theme " + attributeId)
        }
    } else {
        3735928559L.toInt()
    }
}

fun Context.getThemeResourceId(@AttrRes attributeId: Int): Int {
    return if (theme != null) {
        val typedValue = TypedValue()
        if (theme.resolveAttribute(attributeId, typedValue, true)) {
            typedValue.resourceId
        } else {
            throw IllegalAccessException("Missing requested attribute from theme " + attributeId)
        }
    } else {
        3735928559L.toInt()
    }
}
