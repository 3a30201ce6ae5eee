/*
 * Gives each grid position the span width its section asks for, or 0 when sections is null or the
 * position is past the end.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;

class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SectionedAdapter adapter;

    SectionSpanSizeLookup(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.sections == null || position >= adapter.sections.size() ?
                0 : adapter.sections.get(position).getSpanSize();
    }
}
