/*
 * Defers a blocking OkHttp call until subscription; each subscriber triggers a new call, and I/O
 * errors reach onError.
 */
package unnamed;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * Runs a request when the returned stream is subscribed to, and emits its response.
 */
public final class ApiCall {

  private ApiCall() {
  }

  public static Observable<Response> observe(final OkHttpClient client, final Request request) {
    return Observable.fromCallable(new Callable<Response>() {
      @Override public Response call() throws Exception {
        // execute() blocks the subscribing thread, and the subscriber must close the Response
        // body.
        return client.newCall(request).execute();
      }
    });
  }
}
