package unnamed;

import com.galtetor.app.base.widget.GalleryViewableMediaView;

/**
 * Holds the media view of a gallery cell so it is looked up only once.
 */
public class GalleryViewHolder {
	/**
	 * Sized to the thumbnail size in effect when the cell is inflated.
	 */
	public GalleryViewableMediaView media;
}
