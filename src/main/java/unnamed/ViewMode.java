/*
 * Lists the view modes a folder can be shown in, each with a stored numeric key and a toolbar icon
 * resource.
 */
package unnamed;

import com.galtetor.app.R;

public enum ViewMode {
    GRID(0, R.drawable.ic_grid_view_white),
    LIST(1, R.drawable.ic_view_headline_white),
    TILES(2, R.drawable.ic_view_module_white);

    public final int key;
    public final int icon;

    ViewMode(final int key, final int icon) {
        this.key = key;
        this.icon = icon;
    }

    /**
     * Linear search by stored key; an unknown key returns null.
     */
    public static ViewMode from(int key) {
        for (ViewMode mode : ViewMode.values()) {
            if (mode.key == key) {
                return mode;
            }
        }

        return null;
    }
    
    /**
     * Cycles through modes by ordinal, wrapping at the end, so TILES is followed by GRID.
     */
    public static ViewMode next(ViewMode mode) {
        return values()[(mode.ordinal() + 1) % values().length];
    }
}
