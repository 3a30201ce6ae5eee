/*
 * Callbacks from the sliding panel, for drag progress and for coming to rest away from the start.
 */
package unnamed;

public interface PanelListener {

    public void onPanelSlide(float offset, int left);
    public void onPanelClosed();
}
