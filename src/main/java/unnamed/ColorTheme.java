/*
 * Maps each selectable color theme to a numeric id, a display title, two color resources and a
 * style resource. Callers can turn a stored id back into a theme with resolveId, then use
 * colorGradient to load the two colors as a main-then-secondary pair from the application's
 * resources.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.res.Resources;

import com.galtetor.app.App;

public enum ColorTheme {
    /**
     * The id values do not follow declaration order, so ordinal() cannot stand in for id. DEFAULT,
     * VIOLET and several others pass the same color twice, which gives a flat two-stop gradient.
     */
    DEFAULT(3, "Default", R.color.theme_default, R.color.theme_default, R.style.Theme_Default),
    OCEAN(0, "Ocean", R.color.theme_ocean, R.color.theme_ocean_dark, R.style.Theme_Ocean),
    TWILIGHT(7, "Twilight", R.color.theme_twilight, R.color.theme_twilight_dark, R.style.Theme_Twilight),
    GRANITE(2, "Granite", R.color.theme_granite, R.color.theme_granite_dark, R.style.Theme_Granite),
    VIOLET(8, "Violet", R.color.theme_violet, R.color.theme_violet, R.style.Theme_Violet),
    BUBBLEGUM(10, "Bubblegum", R.color.theme_bubblegum, R.color.theme_bubblegum, R.style.Theme_Bubblegum),
    TOMATO(5, "Tomato", R.color.theme_tomato, R.color.theme_tomato, R.style.Theme_Tomato),
    SUNBURST(1, "Sunburst", R.color.theme_sunburst, R.color.theme_sunburst_dark, R.style.Theme_Sunburst),
    SMOKE(4, "Smoke", R.color.theme_smoke, R.color.theme_smoke, R.style.Theme_Smoke),
    MANTIS(6, "Mantis", R.color.theme_mantis, R.color.theme_mantis, R.style.Theme_Mantis),
    MINT(9, "Mint", R.color.theme_mint, R.color.theme_mint, R.style.Theme_Mint),
    SEA_BLUE(11, "Sea Blue", R.color.theme_sea_blue, R.color.theme_sea_blue, R.style.Theme_SeaBlue),
    ;

    public final int id;
    public String title;
    public int mainColor;
    public int secondaryColor;
    public int style;

    ColorTheme(int id, String title, int mainColor, int secondaryColor, int style) {
        this.id = id;
        this.title = title;
        this.mainColor = mainColor;
        this.secondaryColor = secondaryColor;
        this.style = style;
    }

    public int[] colorGradient() {
        Resources res = App.getInstance().getResources();
        return new int[]{res.getColor(mainColor), res.getColor(secondaryColor)};
    }

    /**
     * Linear scan over all twelve themes. An id with no match, such as -1 or 12, falls back to
     * DEFAULT rather than returning null.
     */
    public static ColorTheme resolveId(int id) {
        for (ColorTheme theme : values()) {
            if (theme.id == id) return theme;
        }
        return DEFAULT;
    }
}
