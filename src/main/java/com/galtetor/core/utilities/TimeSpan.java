package com.galtetor.core.utilities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

import unnamed.TimeSpanCreator;

/**
 * Class to record and calculate timespans in multiple units.
 */
public final class TimeSpan implements Parcelable, Comparable {
    /**
     * A zero-length span.
     */
    private static final TimeSpan ZERO = new TimeSpan(0L);

    /**
     * Class loader of this class, resolved once.
     */
    private static final ClassLoader CLASS_LOADER =
            TimeSpan.class.getClassLoader();

    @Override
    public int compareTo(Object other) {
        // A non-TimeSpan argument throws ClassCastException.
        return compareSpans((TimeSpan) other);
    }

    /**
     * Span in microseconds.
     */
    private long micros;

    //region construction

    public static TimeSpan ofMillis(final long millis) {
        return new TimeSpan(millis, TimeUnit.MILLISECONDS);
    }

    //endregion

    //region private constructors

    private TimeSpan(final long span, final TimeUnit timeUnit) {
        // TimeUnit.toMicros saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
        this(timeUnit.toMicros(span));
    }

    public TimeSpan(long micros) {
        this.micros = micros;
    }

    //endregion

    //region properties and their FRIENDs


    public double toDays() {
        return convertToUnit(TimeUnit.DAYS, 24.0 * 60.0 * 60.0 * 1000000.0);
    }

    //endregion

    //region utilities

    /**
     * Convenience method for conversion calculations.
     *
     * @param timeUnit    the TimeUnit object the user wants to transform to
     * @param amountInFEU the divisor that represents how many microseconds exist in the
     *                    double version of the TimeUnit, i.e. if FEU is Minutes, amountInFEU should be
     *                    60.0 * 1000000.0
     * @return A double that represents the converted timespan in the provided
     * units.
     */
    private double convertToUnit(TimeUnit timeUnit, double amountInFEU) {
        // Whole units are truncated, then the remainder is added as a fraction. For example, 36
        // hours is 129,600,000,000 µs, which gives 1 day plus 43,200,000,000 / 86,400,000,000, so
        // 1.5.
        long timeUnitsEnclosedIn = timeUnit.convert(this.micros, TimeUnit.MICROSECONDS);
        return (double) timeUnitsEnclosedIn
                + (double) (this.micros - timeUnit.toMicros(timeUnitsEnclosedIn)) / (double) amountInFEU;
    }

    /**
     * Compare two timespans for sorting.
     */
    public int compareSpans(final TimeSpan other) {
        return (this.micros < other.micros)
                ? -1
                : ((this.micros > other.micros)) ? 1 : 0;
    }

    //endregion

    //region overrides

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        TimeSpan timeSpan = (TimeSpan) other;

        //noinspection RedundantIfStatement
        if (micros != timeSpan.micros) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits together, the same as Long.hashCode.
        return (int) (micros ^ (micros >>> 32));
    }

    @Override
    public String toString() {
        return "TimeSpan{" +
                "mSpanInMicros=" + micros +
                '}';
    }

    //endregion

    //region parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Only the microsecond count is written.
        out.writeLong(this.micros);
    }

    public static final Creator<TimeSpan> CREATOR = new TimeSpanCreator();


    public static ClassLoader getClassLoader() {
        return CLASS_LOADER;
    }

    //endregion

}
