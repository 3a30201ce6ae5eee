/*
 * Animatable float property of a PIN dot, which lets an ObjectAnimator drive the dot's scale.
 */
package unnamed;

import android.util.Property;

import com.galtetor.app.base.widget.PINView;

public class DotValueProperty extends Property<PinDot, Float> {

    final PINView pinView;

    public DotValueProperty(PINView pinView, Class type, String name) {
        super(type, name);
        this.pinView = pinView;
    }

    @Override
    public Float get(PinDot object) {
        return getScale(object);
    }

    @Override
    public void set(PinDot object, Float value) {
        setScale(object, value);
    }

    public void setScale(PinDot dot, Float scale) {
        // The animated value is a factor of the base scale: a base of 2 and a value of 0.5 give a
        // scale of 1.0, and get then returns 1.0, not 0.5.
        dot.scale = dot.baseScale * scale;
    }

    public Float getScale(PinDot dot) {
        return dot.scale;
    }
}
