/*
 * Floating action button that reads its normal, pressed and disabled colors and an icon tint from
 * theme attributes when it is built. A color is set only when its attribute resolves; the shadow
 * is switched off. The tint is reapplied every time setImageResource sets a new icon.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.TypedValue;

import com.github.clans.fab.FloatingActionButton;

/**
 * Floating action button that takes its colors and icon tint from the current theme.
 */
public class ThemedFab extends FloatingActionButton {


    /**
     * Icon tint color; it stays 0 when the context has no theme.
     */
    private int tint;


    public ThemedFab(Context context) {
        super(context);
        applyThemeColors();
    }

    private void applyThemeColors() {
        Resources.Theme theme = getContext().getTheme();
        if (theme != null) {
            TypedValue val = new TypedValue();
            if (theme.resolveAttribute(R.attr.fab_theme_normal, val, true)) {
                setColorNormal(val.data);
            }

            if (theme.resolveAttribute(R.attr.fab_theme_pressed, val, true)) {
                setColorPressed(val.data);
            }

            if (theme.resolveAttribute(R.attr.fab_theme_disabled, val, true)) {
                setColorDisabled(val.data);
            }

            theme.resolveAttribute(R.attr.fab_theme_icon_tint, val, true);
            tint = val.data;

            setShowShadow(false);
            setButtonSize(1);
        }
    }

    @Override
    public void setImageResource(int id) {
        super.setImageResource(id);
        // SRC_ATOP paints the tint only over the icon's own pixels and keeps its transparency.
        getIconDrawable().setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }
}
