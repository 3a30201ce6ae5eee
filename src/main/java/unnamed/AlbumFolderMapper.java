package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Func1;

/**
 * The album is fixed at creation, with one new instance per album; nothing is cached.
 */
public final class AlbumFolderMapper implements Func1<FolderRecord, Object> {

    private final FolderType album;

    private AlbumFolderMapper(FolderType album) {
        this.album = album;
    }

    public static Func1<FolderRecord, Object> of(FolderType album) {
        return new AlbumFolderMapper(album);
    }

    @Override
    public Object call(FolderRecord folderRecord) {
        return MediaManifest._lambda$null$0(album, folderRecord);
    }
}
