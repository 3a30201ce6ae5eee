package unnamed;

import com.galtetor.app.service.ImportExportService;

public final class ImportExportCallback implements ValueAction {
  private final ImportExportService service;
  private final NotificationBuilder dialog;

  private ImportExportCallback(ImportExportService service, NotificationBuilder dialog) {
    this.service = service;
    this.dialog = dialog;
  }

  public static ValueAction create(ImportExportService service, NotificationBuilder dialog) {
    return new ImportExportCallback(service, dialog);
  }

  /**
   * Anything other than a QueueCounts throws ClassCastException. Every emission updates the same
   * notification builder.
   */
  @Override public void call(Object o) {
    QueueCounts counts = (QueueCounts) o;
    service.updateProgress(dialog, counts);
  }
}
