/*
 * Orders DCIMAlbums by bucketName ignoring case; an image album and its " videos" counterpart
 * share a bucketName and compare as 0.
 */
package unnamed;

import com.galtetor.app.dcim.model.DCIMAlbum;

import java.util.Comparator;

public class AlbumNameComparator implements Comparator {
	@Override
	public int compare(Object a, Object b) {
		return compareAlbums((DCIMAlbum) a, (DCIMAlbum) b);
	}
	
	public int compareAlbums(DCIMAlbum album1, DCIMAlbum album2) {
		return album1.bucketName.compareToIgnoreCase(album2.bucketName);
	}
}
