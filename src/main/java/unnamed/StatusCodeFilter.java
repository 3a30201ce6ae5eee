package unnamed;

import com.galtetor.core.account.api.ApiException;

class StatusCodeFilter implements hub {
    private final int[] acceptedCodes;

    @Override
    public Object call(Object o) {
        return check((heh) o);
    }

    StatusCodeFilter(int... acceptedCodes) {
        this.acceptedCodes = acceptedCodes;
    }

    /**
     * Accepts the response when its status equals any listed code, otherwise reports an
     * ApiException with the status and reason message. An empty list accepts nothing.
     */
    public hsf<heh> check(heh response) {
        int statusCode = response.b();
        String message = response.d();
        AccountApiClient.logResponse(response.a(), response);

        for (int i : acceptedCodes) {
            if (statusCode == i) {
                return hsf.a(response);
            }
        }

        return hsf.a(new ApiException(statusCode, message));
    }
}
