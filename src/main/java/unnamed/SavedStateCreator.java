/*
 * Builds TextInputLayout.SavedState instances from a Parcel with the given class loader and
 * allocates typed arrays of them. The untyped createFromParcel and newArray forward to the typed
 * methods, and new arrays hold only nulls.
 */
package unnamed;

import android.os.Parcel;
import android.support.design.widget.TextInputLayout;

public final class SavedStateCreator implements ParcelCreator
{
    @Override
    public Object createFromParcel(final Parcel parcel, final ClassLoader loader) {
        return this.createSavedState(parcel, loader);
    }

    public TextInputLayout.SavedState createSavedState(final Parcel parcel, final ClassLoader loader) {
        return new TextInputLayout.SavedState(parcel, loader);
    }
    
    public TextInputLayout.SavedState[] createSavedStateArray(final int size) {
        return new TextInputLayout.SavedState[size];
    }
    
    @Override
    public Object[] newArray(final int size) {
        return this.createSavedStateArray(size);
    }
}
