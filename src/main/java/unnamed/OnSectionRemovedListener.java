/*
 * Told which section was swiped away; SectionItemTouchCallback calls it just before removing the
 * section from the adapter.
 */
package unnamed;

public interface OnSectionRemovedListener {
    void onSectionRemoved(Section section);
}
