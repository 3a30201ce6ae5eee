/*
 * Rx action that holds captured JPEG bytes until the media manifest arrives, then calls
 * saveToManifest with both on the io scheduler chosen by onPictureTaken.
 */
package unnamed;

import com.galtetor.core.manifests.storage.media.MediaManifest;
import rx.functions.Action1;

final class SavePictureAction implements Action1 {
    private final CameraPresenter presenter;
    private final byte[] data;

    private SavePictureAction(CameraPresenter presenter, byte[] data) {
        this.presenter = presenter;
        this.data = data;
    }

    public static Action1 create(CameraPresenter presenter, byte[] data) {
        return new SavePictureAction(presenter, data);
    }

    @Override
    public void call(Object object) {
        presenter.saveToManifest(data, (MediaManifest) object);
    }
}
