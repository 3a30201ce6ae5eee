/*
 * Rx action that receives the permission request result and passes it to onPermissionResult; a
 * value that is not a PermissionResult fails the cast.
 */
package unnamed;

import rx.functions.Action1;

final class PermissionResultAction implements Action1 {
    private final CameraPresenter presenter;

    private PermissionResultAction(CameraPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CameraPresenter presenter) {
        return new PermissionResultAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onPermissionResult((PermissionResult) object);
    }
}
