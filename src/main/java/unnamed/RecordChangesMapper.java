package unnamed;

import com.getkeepsafe.manifests.ChangeSet$RecordChanges;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Yields a Boolean for each change: true only when the changed record's id equals the loaded
 * album's id.
 */
final class RecordChangesMapper implements hub {
    private final AlbumSettingsPresenter presenter;

    public static hub create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new RecordChangesMapper(albumSettingsPresenter);
    }

    private RecordChangesMapper(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    @LambdaForm$Hidden
    public Object call(Object obj) {
        return this.presenter.isCurrentRecord((ChangeSet$RecordChanges) obj);
    }
}
