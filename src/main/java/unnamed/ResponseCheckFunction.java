/*
 * Shared Rx map step that passes a successful Retrofit response through unchanged and otherwise
 * throws ApiException with its code and message, so downstream doOnError handlers see failed
 * responses.
 */
package unnamed;

import com.galtetor.core.account.api.ApiException;

import retrofit2.Response;
import rx.functions.Func1;

final class ResponseCheckFunction implements Func1 {
  private static final ResponseCheckFunction instance = new ResponseCheckFunction();

  private ResponseCheckFunction() {
  }

  public static Func1 create() {
    return instance;
  }

  @Override
  public Object call(Object object) {
    final Response response = (Response) object;
    if (!response.isSuccessful()) {
      throw new ApiException(response.code(), response.message());
    } else {
      return response;
    }
  }
}
