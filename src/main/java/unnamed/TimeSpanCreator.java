/*
 * Parcelable creator for TimeSpan. createFromParcel reads a single long and passes it to the
 * TimeSpan constructor, so the writing side must put exactly that long first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetor.core.utilities.TimeSpan;

/**
 * Reads a TimeSpan back from the microsecond count that writeToParcel writes.
 */
public final class TimeSpanCreator implements Parcelable.Creator<TimeSpan> {
    @Override
    public TimeSpan createFromParcel(Parcel in) {
        return new TimeSpan(in.readLong());
    }

    @Override
    public TimeSpan[] newArray(int size) {
        // The array's elements start out null.
        return new TimeSpan[size];
    }
}
