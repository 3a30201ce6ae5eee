/*
 * Renders media items in one of three layouts and turns row clicks into listener calls.
 * getItemViewType encodes the current mode as a view-type key, and onCreateViewHolder decodes it
 * with ViewMode.from to pick the list, tiles or grid holder. Each holder's click and long-click
 * come back to onItemClick and onItemLongClick, which fetch the item at the reported position and
 * pass it to the listener when one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.galtetor.app.service.ImportExportService;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;

/**
 * Media adapter that shows its items as a grid, a list or tiles.
 */
public class AlbumGridAdapter extends ItemListAdapter<MediaItem, RecyclerView.ViewHolder> {
    private ViewMode viewMode = ViewMode.GRID;
    private ItemClickListener2 listener;

    public AlbumGridAdapter(List<MediaItem> list) {
        super(list);
    }

    public void setViewMode(ViewMode mode) {
        // In the DOCS app kind a null mode falls back to LIST. Otherwise the given mode is stored,
        // null included, and getItemViewType then reads null as GRID.
        if (AlbumKindResolver.getKind() == AppType.DOCS && mode == null) {
            viewMode = ViewMode.LIST;
        } else {
            viewMode = mode;
        }
    }

    public void setListener(ItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Linear scan comparing each item's id with equals, returning the first matching index. It
     * returns -1 when nothing matches, including on an empty list.
     */
    public int indexOfId(String blobId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(blobId)) {
                return i;
            }
        }
        return -1;
    }

    public BaseMediaViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseMediaViewHolder holder;
        ViewMode mode = ViewMode.from(viewType);

        if (mode == ViewMode.LIST) {
            holder = MediaDetailViewHolder.create(parent);
        } else if (mode == ViewMode.TILES) {
            holder = MediaFitViewHolder.create(parent);
        } else {
            holder = MediaGridViewHolder.create(parent);
        }
        holder.setOnClickListener(ViewHolderListeners.clickListener(holder, this::onItemClick));
        holder.setOnLongClickListener(ViewHolderListeners.longClickListener(holder, this::onItemLongClick));
        return holder;
    }

    void onItemClick(View v, Integer position) {
        if (listener != null) {
            listener.onItemClick(position, getItem(position));
        }
    }

    /**
     * Returns true only when a listener was set and called. Without a listener the long click is
     * reported as not handled.
     */
    Boolean onItemLongClick(View v, Integer position) {
        if (listener != null) {
            listener.onItemLongClick(position, getItem(position));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewMode == null ? ViewMode.GRID.key : viewMode.key;
    }

    public void bindHolder(BaseMediaViewHolder holder, int position) {
        final MediaItem item = getItem(position);
        // The item is drawn as selected whenever the selected list contains it.
        holder.bind(item, getSelected().contains(item), position);
        holder.itemView.postInvalidate();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseMediaViewHolder) holder, position);
    }

    @Override
    public void toggleItem(int position) {
        super.toggleSelection(position, getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Keeps items whose getId value ImportExportService does not contain, and sets that list
     * as the selection.
     */
    public void removeImportedItems() {
        // Sized to the full item count as an upper bound. The result may be empty, which then
        // becomes an empty selection.
        List<MediaItem> items = new ArrayList<>(getItemCount());
        for (MediaItem item : getItems()) {
            if (!ImportExportService.containsName(item.getId())) {
                items.add(item);
            }
        }
        setSelected(items);
    }
}
