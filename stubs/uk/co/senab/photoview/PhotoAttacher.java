// Stand-in for the PhotoView fork's attacher (the fork is not served): the served
// PhotoViewAttacher plus the fork's image rotation (base + image rotation, the animated "offset"
// being that rotation in motion) and its onScaleChanged callback.
package uk.co.senab.photoview;

import android.widget.ImageView;

public class PhotoAttacher extends PhotoViewAttacher {
    public interface ScaleChangeListener {
        void onScaleChanged(float scaleFactor, float focusX, float focusY);
    }

    private float baseRotation;
    private float imageRotation;

    public PhotoAttacher(ImageView imageView) {
        super(imageView);
    }

    public void setBaseRotation(float degrees) {
        baseRotation = degrees;
        setRotationTo(baseRotation + imageRotation);
    }

    /** Takes effect on the next update(). */
    public void setImageRotation(float degrees) {
        imageRotation = degrees;
    }

    /** The rotation an animation ends on; takes effect on the next update(). */
    public void setOffset(float degrees) {
        imageRotation = degrees;
    }

    /** Shows a rotation while an animation runs, leaving the committed one as it is. */
    public void setAnimatedOffset(float degrees) {
        setRotationTo(baseRotation + degrees);
    }

    @Override
    public void update() {
        super.update();
        setRotationTo(baseRotation + imageRotation);
    }

    public void setOnScaleChangeListener(final ScaleChangeListener listener) {
        setOnScaleChangeListener(listener == null ? null : new OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                listener.onScaleChanged(scaleFactor, focusX, focusY);
            }
        });
    }
}
