/*
 * A single-method supplier, and callers must handle a null album id.
 */
package unnamed;

/**
 * Gives the id of the album that picked items go to, or null when there is none.
 */
public interface AlbumIdSource {
    String getAlbumId();
}
