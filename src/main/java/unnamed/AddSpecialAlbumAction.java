/*
 * Defers creating a special album: each call() invokes manifest.createSpecialAlbum for the
 * FolderType fixed at construction and returns the FolderRecord it gives back. Instances are built
 * only through of().
 */
package unnamed;

import rx.functions.Func0;

import com.galtetor.core.manifests.storage.media.MediaManifest;

public final class AddSpecialAlbumAction implements Func0<FolderRecord> {

    private final MediaManifest manifest;
    private final FolderType album;

    private AddSpecialAlbumAction(MediaManifest manifest, FolderType album) {
        this.manifest = manifest;
        this.album = album;
    }

    public static Func0<FolderRecord> of(MediaManifest manifest, FolderType album) {
        return new AddSpecialAlbumAction(manifest, album);
    }

    @Override
    public FolderRecord call() {
        return manifest.createSpecialAlbum(album);
    }
}
