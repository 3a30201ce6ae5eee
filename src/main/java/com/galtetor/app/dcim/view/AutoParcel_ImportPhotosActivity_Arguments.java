/*
 * Immutable value holding the import arguments, an all-photos flag and an album id that may be
 * null, with value equality and Parcel support so it can be passed between components.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.galtetor.app.dcim.view;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ImportArgumentsCreator;

public final class AutoParcel_ImportPhotosActivity_Arguments extends ImportPhotosActivity$Arguments {

  private static final ClassLoader CL = AutoParcel_ImportPhotosActivity_Arguments.class.getClassLoader();

  public static final Parcelable.Creator<AutoParcel_ImportPhotosActivity_Arguments> CREATOR
      = new ImportArgumentsCreator();

  private final boolean allPhotos;
  private final String albumId;

  AutoParcel_ImportPhotosActivity_Arguments(
      boolean allPhotos,
      String albumId) {
    this.allPhotos = allPhotos;
    this.albumId = albumId;
  }

  @Override
  public boolean isAllPhotos() {
    return allPhotos;
  }

  @Override
  public String getAlbumId() {
    return albumId;
  }

  @Override
  public String toString() {
    return "Arguments{"
        + "allPhotos=" + allPhotos + ", "
        + "albumId=" + albumId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImportPhotosActivity$Arguments) {
      ImportPhotosActivity$Arguments that = (ImportPhotosActivity$Arguments) o;
      // Compares through the getters, so any ImportPhotosActivity$Arguments with equal values
      // matches; two null album ids count as equal.
      return (this.allPhotos == that.isAllPhotos())
          && ((this.albumId == null) ? (that.getAlbumId() == null) : this.albumId.equals(that.getAlbumId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both fields using the odd constant 1000003. 1231 and 1237 are the values
    // Boolean.hashCode uses, and the multiplication may overflow and wrap, which int arithmetic
    // allows.
    int h = 1000003;
    h ^= allPhotos ? 1231 : 1237;
    h *= 1000003;
    h ^= (albumId == null) ? 0 : albumId.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(allPhotos);
    out.writeValue(albumId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public AutoParcel_ImportPhotosActivity_Arguments(Parcel in) {
    // Reads in write order: the flag first, unboxed from a Boolean, then the album id.
    this(
        ((Boolean) in.readValue(CL)).booleanValue(),
        (String) in.readValue(CL));
  }

}
