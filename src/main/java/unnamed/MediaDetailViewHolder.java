/*
 * Builds the list row used in the detailed media layout: a thumbnail, with the name and a "size,
 * date" line beside it. The highlight colours are resolved from the theme by the first holder
 * built and then cached in statics for all later holders. bind resets padding, background and text
 * on every call, so a recycled row never keeps the state of the item it showed before.
 */
package unnamed;

import android.support.v4.graphics.ColorUtils;

import com.galtetor.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.base.widget.GalleryViewableMediaView;
import com.galtetor.core.utilities.FileUtils;

import java.text.DateFormat;
import java.util.Date;

public class MediaDetailViewHolder extends BaseMediaViewHolder {
    private final View itemContainer;
    private final GalleryViewableMediaView mediaView;
    private final TextView nameText;
    private final TextView dateText;

    // Resolved once and shared by all holders; -1 means not resolved yet.
    private static int selectedColor = -1;
    private static int unselectedColor = -1;

    public static MediaDetailViewHolder create(ViewGroup parent) {
        return new MediaDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_detail, parent, false));
    }

    public MediaDetailViewHolder(View itemView) {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_container);
        mediaView = (GalleryViewableMediaView) itemView.findViewById(R.id.thumbnail);
        nameText = (TextView) itemView.findViewById(R.id.name);
        dateText = (TextView) itemView.findViewById(R.id.date);

        // The accent is given alpha (int)(0.26 * 255) = 66 of 255, which makes the tint
        // translucent. Once set, its alpha keeps it from ever equalling -1 again.
        if (selectedColor == -1) {
            int selectedColorParent = DisplayUtils.resolveThemeAttribute(itemContainer.getContext(), R.attr.themeAccent);
            selectedColor = ColorUtils.setAlphaComponent(selectedColorParent, (int) (0.26F * 255));
        }
        if (unselectedColor == -1) {
            // The transparent colour resolves to 0, not -1, so this check also passes only once.
            unselectedColor = DisplayUtils.getColor(itemContainer.getContext(), android.R.color.transparent);
        }
    }

    @Override
    public void bind(MediaItem item, boolean selected, int position) {
        // The name already appears in nameText, so the thumbnail gets an empty filename instead of
        // drawing it a second time.
        mediaView.setFilename("");
        mediaView.setMediaItem(item);

        // The first row gets 24dp of top padding and every other row 16dp. Both branches set it
        // because a holder reused at a different position would otherwise keep the old value.
        if (position == 0) {
            itemView.setPadding(itemView.getPaddingLeft(),
                    DisplayUtils.dpToPx(itemView.getContext(), 24),
                    itemView.getPaddingRight(),
                    itemView.getPaddingBottom());
        } else {
            itemView.setPadding(itemView.getPaddingLeft(),
                    DisplayUtils.dpToPx(itemView.getContext(), 16),
                    itemView.getPaddingRight(),
                    itemView.getPaddingBottom());
        }

        mediaView.setIsSpaceSaved(App.getBilling().isMediaSaveable(item));
        // Sync state is not drawn on the thumbnail in this layout, unlike in the grid and fit
        // rows.
        mediaView.setShouldDrawSyncState(false);
        mediaView.loadThumbnail();

        // Selection is shown as a background tint on the container rather than through the media
        // view's selection animation.
        itemContainer.setBackgroundColor(selected ? selectedColor : unselectedColor);

        nameText.setText(item.getName());
        // getDateAdded is in seconds; multiplying by the long literal 1000L gives the milliseconds
        // Date expects and keeps the product in long arithmetic.
        dateText.setText(dateText.getContext().getString(R.string.media_detail_size_date,
                FileUtils.formatDecimalSize(item.getSize()),
                DateFormat.getDateInstance().format(new Date(item.getDateAdded() * 1000L))));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        itemContainer.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        itemContainer.setOnLongClickListener(listener);
    }
}
