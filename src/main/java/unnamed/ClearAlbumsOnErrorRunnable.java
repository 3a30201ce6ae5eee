/*
 * Empties the album adapter; AlbumLoader posts it after a stale-data or null-pointer failure.
 */
package unnamed;

class ClearAlbumsOnErrorRunnable implements Runnable {
	final AlbumLoader task;

	ClearAlbumsOnErrorRunnable(final AlbumLoader loader) {
		this.task = loader;
	}

	@Override
	public void run() {
		this.task.owner.clear();
	}
}
