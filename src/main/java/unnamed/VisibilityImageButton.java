/*
 * An ImageButton that remembers the last visibility set through the public setter.
 * setVisibilityInternal with false changes what is shown without overwriting the remembered value.
 */
package unnamed;

import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {
    private int userVisibility;

    @Override
    public void setVisibility(int v) {
        setVisibilityInternal(v, true);
    }

    /**
     * Sets the visibility, remembering it as the user-set value when asked to.
     */
    final void setVisibilityInternal(int v, boolean trackUserVisibility) {
        super.setVisibility(v);

        if (trackUserVisibility) {
            userVisibility = v;
        }
    }

    /**
     * Returns 0, the value of View.VISIBLE, until a visibility is set with tracking on.
     */
    public final int getUserSetVisibility() {
        return userVisibility;
    }

    protected VisibilityImageButton() {
        super(null);
    }
}
