/*
 * Holds a cell's title, subtitle and thumbnail views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
	TextView title;
	TextView subtitle;
	ImageView thumbnail;
}
