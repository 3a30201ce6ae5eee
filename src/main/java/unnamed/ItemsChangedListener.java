/*
 * Called on the UI thread each time LoadCompleteRunnable finishes applying a gallery load.
 */
package unnamed;

public interface ItemsChangedListener {
	public void onItemsChanged();
}
