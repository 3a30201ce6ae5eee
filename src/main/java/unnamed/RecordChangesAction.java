package unnamed;

import com.getkeepsafe.manifests.ChangeSet$RecordChanges;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Refreshes the whole settings view for each change it receives. The change contents are not
 * inspected.
 */
final class RecordChangesAction implements htv {
    private final AlbumSettingsPresenter presenter;

    public static htv create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new RecordChangesAction(albumSettingsPresenter);
    }

    private RecordChangesAction(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        this.presenter.onRecordChanged((ChangeSet$RecordChanges) obj);
    }
}
