package unnamed;

/**
 * Callback that receives the AboutItem array once it has been loaded.
 */
public interface ItemsListener {
    void onItemsLoaded(AboutItem[] items);
}
