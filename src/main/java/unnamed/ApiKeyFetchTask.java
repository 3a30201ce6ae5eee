/*
 * Sends the payload to the account session's decryptBlob as a RetryTask step and returns the
 * result.
 */
package unnamed;

import com.galtetor.core.account.api.ApiException;

class ApiKeyFetchTask extends RetryTask<byte[]> {
    final KeyFetcher parent;
    final AccountSession api;
    final byte[] payload;

    ApiKeyFetchTask(KeyFetcher parent, int retryLimit, Class[] retryFor, AccountSession api, byte... payload) {
        super(retryLimit, retryFor);
        this.parent = parent;
        this.api = api;
        this.payload = payload;
    }

    @Override
    public byte[] execute() throws Throwable {
        return this.sendRequest();
    }

    public byte[] sendRequest() throws Throwable {
        return this.api.decryptBlob(this.payload);
    }

    @Override
    protected boolean shouldRetry(Throwable error) {
        // A client-side ApiException, where isServerError is false, stops retries at once. Any
        // other error, including a server-side ApiException, falls back to the retry limit and the
        // types given to the constructor.
        return error instanceof ApiException && !((ApiException)error).isServerError()?false:super.shouldRetry(error);
    }
}
