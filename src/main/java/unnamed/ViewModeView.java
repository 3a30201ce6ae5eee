/*
 * Gallery view that can also switch selection and view mode.
 */
package unnamed;

public interface ViewModeView extends GalleryView {
    void setSelectable(boolean selectable);

    void setViewMode(ViewMode mode);
}
