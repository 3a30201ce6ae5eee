/*
 * A gallery entry for one MediaStore image or video, identified by its row id and video flag.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Locale;

public class DcimItem {
	public File file;
	public Uri uri;
	public File thumbFile;
	public long id;
	public long dateAdded;
	public boolean isVideo;

	public DcimItem(File file, File thumbFile, long id, long dateAdded, boolean isVideo) {
		this.file = file;
		this.thumbFile = thumbFile;
		this.id = id;
		this.isVideo = isVideo;
		this.dateAdded = dateAdded;

		if (this.isVideo) {
			// The URI is the media table's EXTERNAL_CONTENT_URI plus "/" and the id.
			this.uri = Uri.parse(String.format(Locale.US, "%s/%d", MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString(), this.id));
		} else {
			this.uri = Uri.parse(String.format(Locale.US, "%s/%d", MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(), this.id));
		}
	}

	@Override
	public boolean equals(final Object obj) {

		if (obj instanceof DcimItem) {
			final DcimItem dcim = (DcimItem) obj;
			// file, thumbFile and dateAdded are ignored, so an image and a video with the same id
			// stay distinct.
			return (this.id == dcim.id && this.isVideo == dcim.isVideo);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: e.g. id 5 hashes to 155 as an image and 156 as a video.
		return 31 * (int) (this.id ^ (this.id >>> 32)) + (this.isVideo ? 1 : 0);
	}
}
