package unnamed;

import android.content.res.Resources;

import com.galtetor.app.App;

/**
 * Themes are declared in display order, not id order. The id is the stable key that resolveId
 * looks up, so ids must stay unique and must not be renumbered.
 */
public enum ColorTheme {
    DEFAULT(3, "Default", 2131558586, 2131558586, 2131362013),
    OCEAN(0, "Ocean", 2131558605, 2131558604, 2131362051),
    TWILIGHT(7, "Twilight", 2131558627, 2131558626, 2131362179),
    GRANITE(2, "Granite", 2131558591, 2131558590, 2131362019),
    VIOLET(8, "Violet", 2131558631, 2131558631, 2131362180),
    BUBBLEGUM(10, "Bubblegum", 2131558579, 2131558579, 2131362009),
    TOMATO(5, "Tomato", 2131558622, 2131558622, 2131362176),
    SUNBURST(1, "Sunburst", 2131558618, 2131558617, 2131362065),
    SMOKE(4, "Smoke", 2131558613, 2131558613, 2131362064),
    MANTIS(6, "Mantis", 2131558596, 2131558596, 2131362047),
    MINT(9, "Mint", 2131558600, 2131558600, 2131362049),
    SEA_BLUE(11, "Sea Blue", 2131558609, 2131558609, 2131362061),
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

    /**
     * Returns the main and secondary colors, in that order. For themes whose two resources are
     * equal, the gradient is a single flat color.
     */
    public int[] colorGradient() {
        Resources res = App.getInstance().getResources();
        return new int[]{res.getColor(mainColor), res.getColor(secondaryColor)};
    }

    /**
     * Unknown or removed ids fall back to DEFAULT rather than null.
     */
    public static ColorTheme resolveId(int id) {
        for (ColorTheme theme : values()) {
            if (theme.id == id) return theme;
        }
        return DEFAULT;
    }
}
