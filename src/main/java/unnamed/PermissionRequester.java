package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galtetor.app.base.permissions.PermissionsActivity;

import java.util.concurrent.ThreadLocalRandom;
import android.support.v4.content.ContextCompat;
import rx.Observable;
import rx.subjects.PublishSubject;

public class PermissionRequester {

  /**
   * Shared by every request in the process; each caller filters it down to its own request code.
   */
  private static final PublishSubject<PermissionResult> resultSubject = PublishSubject.create();

  /**
   * Gets the result of requested permissions as an observable stream. If a list of permissions is given, a separate
   * result is emitted for each permission.
   *
   * @param context    the context that is requesting the permissions
   * @param source     optional source whose next resume event the results wait for
   * @param permission the permission to request
   * @return stream of PermissionResults
   */
  public static Observable<PermissionResult> request(Context context, TransactionSource source, String... permission) {
    // An empty list counts as all granted, so it emits nothing and starts no activity.
    if (allGranted(context, permission)) {
      // No request is made here; each permission is emitted immediately as granted.
      return Observable.from(permission).map(PermissionResultMapper.getInstance());
    } else {
      return requestPermissions(context, source, permission);
    }
  }

  /**
   * Hook into activities and forward results here so that we can inform async callers
   *
   * @param requestCode  the request code supplied to requestPermissions
   * @param permissions  the permissions that were requested
   * @param grantResults the granted state of the permissions
   */
  public static void onResult(int requestCode, String[] permissions, int[] grantResults) {
    // Empty arrays mean the request was cancelled; a single cancelled result is emitted for the
    // code.
    if (permissions.length < 1 || grantResults.length < 1) {
      resultSubject.onNext(PermissionResult.cancelled(requestCode));
    } else {
      // Assumes grantResults is at least as long as permissions, or indexing throws.
      for (int idx = 0; idx < permissions.length; idx++) {
        resultSubject.onNext(new PermissionResult(requestCode, permissions[idx], grantResults[idx]));
      }
    }
  }

  /**
   * @param context      the context
   * @param permissions  the requested permissions
   * @return true if the permissions were already granted (SDK < 23 counts as always granted)
   */
  private static boolean allGranted(Context context, String... permissions) {
    // Below API 23 permissions are granted at install, so no check is needed.
    if (Build.VERSION.SDK_INT < 23 || permissions.length == 0) {
      return true;
    }

    for (String permission : permissions) {
      int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
      if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  @TargetApi(Build.VERSION_CODES.M)
  private static Observable<PermissionResult> requestPermissions(Context context, TransactionSource source, String... permissions) {
    // The code is random in 0..254, since the upper bound is exclusive. Two overlapping requests
    // can draw the same code and then see each other's results.
    int requestCode = ThreadLocalRandom.current().nextInt(0, 255);

    Intent intent = PermissionsActivity.createIntent(context, permissions, requestCode);
    context.startActivity(intent);

    // Only results for this request code
    Observable resultStream = resultSubject.filter(RequestCodeFilter.forRequestCode(requestCode));

    // Tie the stream to the source's next resume event, when a source is given
    if (source != null) {
      // Only done when a source is given and the context is a BaseLockActivity.
      if (context instanceof BaseLockActivity) {
        BaseLockActivity.clearLockRequired();
      }
      // Results arrive as lists bounded by the source's resume events; ListFlattener turns each
      // list back into single results.
      resultStream = resultStream
          .buffer(PermissionSourceSupplier.forSource(source))
          .concatMapIterable(ListFlattener.getInstance());
    }

    return resultStream;
  }
}
