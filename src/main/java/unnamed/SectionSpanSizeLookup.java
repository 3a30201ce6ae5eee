package unnamed;

class SectionSpanSizeLookup extends ama {
    final SectionedAdapter adapter;

    SectionSpanSizeLookup(SectionedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int a(int position) {
        // Returns 0 instead of throwing when there are no sections or the position is out of
        // range.
        return adapter.sections == null || position >= adapter.sections.size() ?
                0 : adapter.sections.get(position).getSpanSize();
    }
}
