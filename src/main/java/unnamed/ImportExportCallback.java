/*
 * RxJava Action1 that receives queue counts and passes them, with the notification builder given
 * at creation, to the service's updateProgress.
 */
package unnamed;

import rx.functions.Action1;

import android.support.v4.app.NotificationCompat;

import com.galtetor.app.service.ImportExportService;

public final class ImportExportCallback implements Action1 {
  private final ImportExportService service;
  private final NotificationCompat.Builder dialog;

  private ImportExportCallback(ImportExportService service, NotificationCompat.Builder dialog) {
    this.service = service;
    this.dialog = dialog;
  }

  public static Action1 create(ImportExportService service, NotificationCompat.Builder dialog) {
    return new ImportExportCallback(service, dialog);
  }

  @Override public void call(Object o) {
    // Being a raw Action1, any value other than a QueueCounts makes this cast throw
    // ClassCastException.
    QueueCounts counts = (QueueCounts) o;
    service.updateProgress(dialog, counts);
  }
}
