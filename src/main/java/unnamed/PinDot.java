/*
 * Drawing state of one PIN dot: the current scale, and the full-size base scale that animations
 * multiply by a factor.
 */
package unnamed;

import com.galtetor.app.base.widget.PINView;

public class PinDot {

    final PINView pinView;
    public float scale;
    public float baseScale;

    public PinDot(PINView pinView, float scale, float baseScale) {
        this.pinView = pinView;
        this.scale = scale;
        this.baseScale = baseScale;
    }
}
