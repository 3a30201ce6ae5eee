/*
 * RetryTask that fetches a GCM token through InstanceID for the service, then saves it and
 * subscribes topics; retry count and exception types are handled by RetryTask.
 */
package unnamed;

import com.galtetor.app.service.GcmRegistrationIntentService;
import com.google.android.gms.iid.InstanceID;

public class GcmRegistrationTask extends RetryTask {
  final GcmRegistrationIntentService service;

  public GcmRegistrationTask(GcmRegistrationIntentService service, int retries,
      Class... retryExceptions) {
    super(retries, retryExceptions);
    this.service = service;
  }

  @Override public Object execute() throws Throwable {
    return registerGcm();
  }

  /**
   * The same token is saved before topics are subscribed; the Void result is always null.
   */
  public Void registerGcm() throws Throwable {
    // Request a GCM registration token for this device.
    String token = InstanceID.getInstance(service).getToken("YOUR_GCM_SENDER_ID", "GCM", null);

    Logger.log("GCM Registration token received");

    GcmRegistrationIntentService.saveToken(service, token);
    GcmRegistrationIntentService.subscribeTopicsFor(service, token);
    return null;
  }
}
