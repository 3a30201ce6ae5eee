/*
 * Holds the two required arguments for the video player, a path and a MIME type, and carries them
 * through a Parcel. Both constructors reject null, and the parcel constructor reads the values
 * back in the same order writeToParcel wrote them, path first. equals and hashCode use both
 * fields, so instances with equal values act as equal keys.
 */
package com.galtetor.app.media.view;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoArgumentsCreator;

public final class AutoParcel_VideoPlayerActivity_Arguments extends VideoPlayerActivity$Arguments {
    /**
     * Android finds this static CREATOR field by name when rebuilding the object from a Parcel.
     */
    public static final Parcelable.Creator<AutoParcel_VideoPlayerActivity_Arguments> CREATOR = new VideoArgumentsCreator();
    /**
     * One class loader is shared by both readValue calls in the parcel constructor.
     */
    private static final ClassLoader classLoader = AutoParcel_VideoPlayerActivity_Arguments.class.getClassLoader();
    private final String path;
    private final String mimeType;

    // Lets the creator reach the private parcel constructor
    public AutoParcel_VideoPlayerActivity_Arguments(Parcel in, VideoArgumentsCreator creator) {
        this(in);
    }

    AutoParcel_VideoPlayerActivity_Arguments(String path, String mimeType) {
        // A null in either field fails at construction, so every getter, equals and hashCode can
        // rely on non-null values.
        if (path == null) {
            throw new NullPointerException("Null path");
        } else {
            this.path = path;
            if (mimeType == null) {
                throw new NullPointerException("Null mimeType");
            } else {
                this.mimeType = mimeType;
            }
        }
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String toString() {
        return "Arguments{path=" + this.path + ", mimeType=" + this.mimeType + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Matches any VideoPlayerActivity$Arguments through its getters, so another implementation
        // with the same path and MIME type counts as equal.
        boolean eql = true;
        if (o == this) {
            eql = true;
        } else if (o instanceof VideoPlayerActivity$Arguments) {
            VideoPlayerActivity$Arguments that = (VideoPlayerActivity$Arguments) o;
            eql = this.path.equals(that.getPath()) && this.mimeType.equals(that.getMimeType());
        } else {
            eql = false;
        }

        return eql;
    }

    @Override
    public int hashCode() {
        // Computes ((1000003 ^ path.hashCode()) * 1000003) ^ mimeType.hashCode() with wrapping int
        // arithmetic, using the same two fields as equals so equal objects get equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.path.hashCode();
        h *= 1000003;
        h ^= this.mimeType.hashCode();
        return h;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each string with its type, and the values must be read back in this same
        // order.
        dest.writeValue(this.path);
        dest.writeValue(this.mimeType);
    }

    private AutoParcel_VideoPlayerActivity_Arguments(Parcel in) {
        // A parcel that yields a null for either value fails with NullPointerException from the
        // field constructor.
        this((String) in.readValue(classLoader), (String) in.readValue(classLoader));
    }
}
