/*
 * Empties the album adapter; AlbumLoader posts it for a null or row-less cursor.
 */
package unnamed;

class ClearAlbumsRunnable implements Runnable {
	final AlbumLoader task;

	ClearAlbumsRunnable(final AlbumLoader loader) {
		this.task = loader;
	}

	@Override
	public void run() {
		this.task.owner.clear();
	}
}
