/*
 * Rx step that passes a response through when its status is one of the accepted codes. Otherwise
 * it emits an ApiException carrying the status and message.
 */
package unnamed;

import com.galtetor.core.account.api.ApiException;
import okhttp3.Response;
import rx.Observable;
import rx.functions.Func1;

class StatusCodeFilter implements Func1 {
    private final int[] acceptedCodes;

    @Override
    public Object call(Object o) {
        return check((Response) o);
    }

    StatusCodeFilter(int... acceptedCodes) {
        this.acceptedCodes = acceptedCodes;
    }

    public Observable<Response> check(Response response) {
        int statusCode = response.code();
        String message = response.message();
        // Every response is logged before the check, including rejected ones. An empty code list
        // rejects every response.
        AccountApiClient.logResponse(response.request(), response);

        for (int i : acceptedCodes) {
            if (statusCode == i) {
                return Observable.just(response);
            }
        }

        return Observable.error(new ApiException(statusCode, message));
    }
}
