/*
 * AutoParcel value that carries the launch arguments for ImportPhotosActivity. create always sets
 * isAllPhotos to false and stores the given album id.
 */
package com.galtetor.app.dcim.view;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@AutoParcel
abstract class ImportPhotosActivity$Arguments implements Parcelable {
    public static ImportPhotosActivity$Arguments create(String albumId) {
        return new AutoParcel_ImportPhotosActivity_Arguments(false, albumId);
    }

    public abstract boolean isAllPhotos();
    public abstract String getAlbumId();
}
