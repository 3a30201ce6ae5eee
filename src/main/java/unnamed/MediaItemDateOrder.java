/*
 * An empty abstract base whose subclasses must implement compareTo(MediaItem).
 */
package unnamed;

public abstract class MediaItemDateOrder implements Comparable<MediaItem> {
}
