/*
 * RecyclerView adapter in which each row is a Section that binds its own holder and supplies its
 * view type, span size and drag/swipe flags. Holder creation is looked up by view type in a map
 * filled as sections are added; the first section registered for a type supplies the factory for
 * all later ones. A null sections list means no rows, and the touch callback and span lookup read
 * it directly.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import rx.functions.Func2;

public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference: setSections does not copy, and insert, remove and move edit the caller's
     * list.
     */
    List<Section> sections;
    /**
     * Entries are never removed, so factories outlive setSections calls and keep the section
     * instance that registered them.
     */
    private final Map<Integer, Func2<ViewGroup, Integer, RecyclerView.ViewHolder>> factories = new HashMap<>();
    OnSectionRemovedListener removeListener;
    OnSectionMovedListener moveListener;

    public void setRemoveListener(OnSectionRemovedListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setMoveListener(OnSectionMovedListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Null after an existing list reports removal of every row before clearing; null on an already
     * null list does nothing.
     */
    public void setSections(List<Section> sections) {
        if (sections == null) {
            if (this.sections != null) {
                notifyItemRangeRemoved(0, getItemCount());
                this.sections = null;
            }
        } else {
            this.sections = sections;
            for (Section section : sections) {
                registerSection(section);
            }
            notifyDataSetChanged();
        }
    }

    public List<Section> getSections() {
        return sections;
    }

    public void insertSection(int index, Section section) {
        // With no list yet, only index 0 is accepted, and a new ArrayList is created.
        if (sections == null) {
            //there are no existing sections
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            sections = new ArrayList<>();
        }

        registerSection(section);
        sections.add(index, section);
        notifyItemInserted(index);
    }

    public void removeSection(int index) {
        // With a null list this does nothing; with an out-of-range index the list itself throws.
        if (sections != null) {
            sections.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void moveSection(int fromPosition, int toPosition) {
        if (fromPosition != toPosition) {
            Preconditions.checkNotNull(sections);
            if (fromPosition < toPosition) {
                // Rotating the sublist shifts the items in between by one. Moving 1 to 3 in
                // [A,B,C,D] rotates [B,C,D] left, giving [A,C,D,B]; moving 3 to 1 rotates it
                // right, giving [A,D,B,C].
                Collections.rotate(sections.subList(fromPosition, toPosition + 1), -1);
            } else {
                Collections.rotate(sections.subList(toPosition, fromPosition + 1), 1);
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public int indexOfSection(Section section) {
        return section == null || sections == null ?
                -1 : sections.indexOf(section);
    }

    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {
        return new SectionSpanSizeLookup(this);
    }

    public ItemTouchHelper createItemTouchHelper() {
        return new ItemTouchHelper(new SectionItemTouchCallback(this));
    }

    private void registerSection(Section section) {
        int viewType = section.getViewType();
        if (!factories.containsKey(viewType)) {
            // The method reference binds to this section instance, which then creates holders for
            // every section of that type.
            factories.put(viewType, section::createViewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types registered through setSections or insertSection have a factory here.
        return factories.get(viewType).call(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Preconditions.checkNotNull(sections);
        // The section receives the adapter position, which with one row per section is also its
        // index.
        sections.get(position)
                .bindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        Preconditions.checkNotNull(sections);
        return sections.get(position).getViewType();
    }
}
