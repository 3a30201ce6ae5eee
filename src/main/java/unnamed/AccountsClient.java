/*
 * At construction it builds one Retrofit proxy over a copy of the given OkHttp client with a
 * signing interceptor added, leaves the given client unchanged, and forwards each ticket through
 * that proxy.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Single;

/**
 * Sends support tickets to the account host. Requests are signed with the app's key, like the
 * other account calls.
 */
public class AccountsClient {

    interface Endpoints {
        @POST("/support/tickets/")
        Single<Response<Void>> submitTicket(@Body SupportTicket ticket);
    }

    private final Endpoints endpoints;

    public AccountsClient(OkHttpClient client, ApiClient signer, String hostUrl) {
        OkHttpClient signedClient = client.newBuilder()
                .addInterceptor(new RequestSigningInterceptor(signer, null))
                .build();
        // Retrofit needs hostUrl to end in '/', and the endpoint's leading '/' resolves from the
        // host root, which drops any path in hostUrl.
        endpoints = new Retrofit.Builder()
                .baseUrl(hostUrl)
                .client(signedClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Endpoints.class);
    }

    /**
     * Any HTTP status arrives as a Response, and the Single errors only when no response is
     * received.
     */
    public Single<Response<Void>> submitTicket(SupportTicket ticket) {
        return endpoints.submitTicket(ticket);
    }
}
