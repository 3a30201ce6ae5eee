/*
 * Keeps a multi-page viewer's page indicator text in step with scrolling. The last shown position
 * is stored as an Integer tag on the indicator view, so the text is rewritten only when that
 * position changes. The total shown is the item count minus one.
 */
package unnamed;

import com.galtetor.app.R;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galtetor.app.media.adapter.MediaViewerPagerAdapter;
import com.galtetor.app.media.adapter.MediaViewerPagerAdapter$MultiPageViewHolder;

public class PageIndicatorScrollListener extends RecyclerView.OnScrollListener {
    final MediaViewerPagerAdapter adapter;
    final LinearLayoutManager manager;
    final MediaViewerPagerAdapter$MultiPageViewHolder holder;
    final SectionedAdapter itemAdapter;

    public PageIndicatorScrollListener(MediaViewerPagerAdapter mediaViewerPagerAdapter, MediaViewerPagerAdapter$MultiPageViewHolder holder, LinearLayoutManager linearLayoutManager, SectionedAdapter sectionedAdapter) {
        this.adapter = mediaViewerPagerAdapter;
        this.holder = holder;
        this.manager = linearLayoutManager;
        this.itemAdapter = sectionedAdapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object tag = this.holder.pageIndicator.getTag();
        // With no tag yet, 1 is used only as a placeholder; the tag == null test below still
        // forces the first update.
        int shownPosition = tag == null ? 1 : ((Integer) tag).intValue();
        // Returns -1 when no item is visible, and the check below skips that case.
        int position = this.manager.findLastVisibleItemPosition();
        // Only refresh the indicator when the position changed or none was shown yet.
        if (position != -1 && (shownPosition != position || tag == null)) {
            Context baseContext = recyclerView.getContext();
            // For example, with 11 items and position 3 last visible, the string receives 3 and
            // 10. The tag is then set to 3, so further scrolling within position 3 leaves the text
            // alone.
            this.holder.pageIndicator.setText(baseContext.getString(R.string.page_indicator,
                    Integer.valueOf(position), Integer.valueOf(this.itemAdapter.getItemCount() - 1)));
            this.holder.pageIndicator.setTag(Integer.valueOf(position));
        }
    }
}
