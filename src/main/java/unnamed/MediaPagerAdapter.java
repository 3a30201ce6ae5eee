/*
 * Shows groups of media items one page per group. Subclasses build each page's view and map views
 * back to positions. The groups list is held by reference, and removeGroup edits it in place.
 * Because isViewFromObject compares identity, the object returned for a page must be the view
 * itself, which destroyItem casts back to remove it from the container.
 */
package unnamed;

import com.galtetor.app.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import android.support.v4.view.PagerAdapter;

public abstract class MediaPagerAdapter extends PagerAdapter {
    public final Context context;
    public List<List<MediaItem>> groups;
    public MediaGroupListener listener;

    public MediaPagerAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<List<MediaItem>> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setListener(MediaGroupListener listener) {
        this.listener = listener;
    }

    /**
     * An out-of-range position or null groups returns null and sends no change notification.
     */
    public List<MediaItem> removeGroup(int position) {
        List<MediaItem> result = null;
        if (groups != null && position >= 0 && position < groups.size()) {
            result = groups.remove(position);
            notifyDataSetChanged();
        }
        return result;
    }

    public List<MediaItem> getGroup(int position) {
        return groups == null || position < 0 || position >= getCount() ?
                null : groups.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With null groups, createView receives null items. The position is not range-checked
        // here.
        final List<MediaItem> items = groups == null ? null : groups.get(position);
        return createView(container, items);
    }

    public abstract View createView(ViewGroup container, List<MediaItem> items);

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is one-based: position 0 of 5 pages formats as item 1 of 5.
        return context.getString(R.string.item_of, (position + 1), getCount());
    }

    @Override
    public int getItemPosition(Object o) {
        // Whatever findPosition returns tells the pager after notifyDataSetChanged whether to
        // keep, move or drop a page, so it must be an index or a PagerAdapter POSITION constant.
        return findPosition((View) o);
    }

    public abstract int findPosition(View view);

    /**
     * Returns -1 when groups is null or no group matches; the first match wins.
     */
    public int indexOfGroupId(String id) {
        int index = -1;
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                List<MediaItem> group = groups.get(i);
                // A group matches on its first item's getId, so an empty group throws here.
                if (group.get(0).getId().equals(id)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryGroup(position, object);
    }

    public abstract void setPrimaryGroup(int position, Object object);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A null page object is ignored instead of cast.
        if (object != null) {
            container.removeView((View) object);
        }
    }
}
