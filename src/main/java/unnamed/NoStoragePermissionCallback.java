/*
 * Rx action that casts each value it receives to PermissionResult and passes it to the activity. A
 * value of any other type throws ClassCastException at the cast.
 */
package unnamed;

import com.galtetor.app.main.view.NoStoragePermissionActivity;
import rx.functions.Action1;

/**
 * Forwards each result to {@link NoStoragePermissionActivity#onPermissionResult(PermissionResult)}.
 */
public final class NoStoragePermissionCallback implements Action1 {
    private final NoStoragePermissionActivity activity;

    private NoStoragePermissionCallback(NoStoragePermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw Action1 return type lets callers use it where any element type is expected.
     */
    public static Action1 create(NoStoragePermissionActivity activity) {
        return new NoStoragePermissionCallback(activity);
    }

    @Override
    public void call(Object obj) {
        activity.onPermissionResult((PermissionResult) obj);
    }
}
