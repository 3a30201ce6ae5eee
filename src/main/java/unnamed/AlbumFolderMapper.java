/*
 * A predicate over FolderRecords, bound to one FolderType: call() returns
 * MediaManifest.matchesSpecialAlbum(album, record), so it can filter a stream of folders down to
 * the matching special album.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

public final class AlbumFolderMapper implements Func1<FolderRecord, Boolean> {

    private final FolderType album;

    private AlbumFolderMapper(FolderType album) {
        this.album = album;
    }

    public static Func1<FolderRecord, Boolean> of(FolderType album) {
        return new AlbumFolderMapper(album);
    }

    @Override
    public Boolean call(FolderRecord folderRecord) {
        return MediaManifest.matchesSpecialAlbum(album, folderRecord);
    }
}
