/*
 * Called when an album load fills, empties or clears the album adapter.
 */
package unnamed;

public interface OnLoadFinishedListener {
	public void onLoadFinished();
}
