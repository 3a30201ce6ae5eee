/*
 * Carries one album's fields between components as a Parcelable and defines album identity by
 * bucket name and media kind alone.
 */
package com.galtetor.app.dcim.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlbumCreator;

/**
 * One device media bucket: its display name, the plain bucket name used for queries and sorting,
 * the thumbnail path, the id of a row in it, how many rows it holds and whether it lists videos.
 * Two entries for the same bucket and kind are equal, so rows of one album merge into one entry.
 */
public class DCIMAlbum implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AlbumCreator();

    public String name;
    public String bucketName;
    public String path;
    public String id;
    public int count;
    public boolean isVideo;

    public DCIMAlbum() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    public DCIMAlbum(Parcel in) {
        name = in.readString();
        bucketName = in.readString();
        path = in.readString();
        id = in.readString();
        count = in.readInt();
        isVideo = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(bucketName);
        out.writeString(path);
        out.writeString(id);
        out.writeInt(count);
        // The boolean goes out as 1 or 0 and is read back as non-zero.
        out.writeInt(isVideo ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DCIMAlbum)) {
            return false;
        }
        DCIMAlbum other = (DCIMAlbum) o;
        // name, path, id and count are ignored, so entries with different counts or thumbnails
        // still compare equal; a null bucketName equals only another null.
        return isVideo == other.isVideo
                && (bucketName == null ? other.bucketName == null : bucketName.equals(other.bucketName));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal albums hash alike.
        return (bucketName == null ? 0 : bucketName.hashCode()) * 31 + (isVideo ? 1 : 0);
    }
}
