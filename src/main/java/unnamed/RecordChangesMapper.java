/*
 * Filter predicate for the presenter's record-change stream. It returns isCurrentRecord for each
 * change, so only changes whose record id matches the loaded album pass, and none pass before the
 * album loads.
 */
package unnamed;

import com.getkeepsafe.manifests.ChangeSet;

import rx.functions.Func1;

final class RecordChangesMapper implements Func1 {
    private final AlbumSettingsPresenter presenter;

    public static Func1 create(AlbumSettingsPresenter albumSettingsPresenter) {
        return new RecordChangesMapper(albumSettingsPresenter);
    }

    private RecordChangesMapper(AlbumSettingsPresenter albumSettingsPresenter) {
        this.presenter = albumSettingsPresenter;
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.isCurrentRecord((ChangeSet.RecordChanges) obj);
    }
}
