/*
 * Singleton mapper that pulls the byte body out of a Retrofit response; failed responses become
 * exceptions through SingleBlobDownload.extractBody.
 */
package unnamed;

import retrofit2.Response;
import rx.functions.Func1;

final class ResponseBodyMapper implements Func1 {
  private static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

  private ResponseBodyMapper() {}

  public static Func1 get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg) {
    return SingleBlobDownload.extractBody((Response) arg);
  }
}
