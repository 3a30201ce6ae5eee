/*
 * Last step of the presenter's record-change stream. Each ChangeSet.RecordChanges that passed the
 * isCurrentRecord filter reaches onRecordChanged, which redraws the settings view on the main
 * thread.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

import rx.functions.Action1;

final class RecordChangesAction implements Action1 {
    private final AlbumSettingsPresenter presenter;

    public static Action1 create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new RecordChangesAction(albumSettingsPresenter);
    }

    private RecordChangesAction(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    public void call(Object obj) {
        this.presenter.onRecordChanged((ChangeSet.RecordChanges) obj);
    }
}
