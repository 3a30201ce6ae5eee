/*
 * Parcelable creator that rebuilds video player arguments from a parcel. The untyped interface
 * methods delegate to typed ones, so callers holding this class get the concrete arguments type
 * without a cast.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetor.app.media.view.AutoParcel_VideoPlayerActivity_Arguments;

public final class VideoArgumentsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createArguments(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newArgumentsArray(size);
    }

    public AutoParcel_VideoPlayerActivity_Arguments createArguments(Parcel parcel) {
        return new AutoParcel_VideoPlayerActivity_Arguments(parcel, null);
    }

    public AutoParcel_VideoPlayerActivity_Arguments[] newArgumentsArray(int size) {
        // Elements start as null; a size of zero gives an empty array.
        return new AutoParcel_VideoPlayerActivity_Arguments[size];
    }
}
