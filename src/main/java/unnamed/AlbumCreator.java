/*
 * Parcelable creator that rebuilds DCIMAlbum objects from a Parcel through DCIMAlbum's Parcel
 * constructor; the untyped interface methods delegate to the typed createAlbum and newAlbumArray
 * helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtetor.app.dcim.model.DCIMAlbum;

public final class AlbumCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return createAlbum(in);
	}

	public DCIMAlbum createAlbum(Parcel in) {
		return new DCIMAlbum(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newAlbumArray(size);
	}

	public DCIMAlbum[] newAlbumArray(int size) {
		return new DCIMAlbum[size];
	}
}
