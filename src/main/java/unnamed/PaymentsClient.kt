/*
 * Sends purchase verification requests to the payments backend. The constructor copies the given
 * OkHttp client with a request signing interceptor added, then builds the Retrofit API on it. The
 * default arguments are read from app-wide singletons each time a client is constructed.
 */
package unnamed

import com.getkeepsafe.cashier.googleplay.GooglePlayPurchase
import com.galtetor.app.App
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rx.Observable

open class PaymentsClient(
        client: OkHttpClient = App.getHttpClient(),
        signer: ApiClient = AccountManifestManager.getInstance().settings,
        authToken: String = AccountManifestManager.getInstance().store.localAccount.authToken) {
    private val api: PaymentsApi

    init {
        // newBuilder shares the original client's connection pool, yet only this copy's requests
        // get signed.
        val httpClient =
                client.newBuilder()
                        .addInterceptor(RequestSigningInterceptor(signer, authToken))
                        .build()

        // The scalars converter sends the purchase data string as the raw request body.
        api = Retrofit.Builder()
                .baseUrl(unnamed.AccountSession.getApiHost("https://accounts.payments.example"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(PaymentsApi::class.java)
    }

    open fun verifyPurchase(purchase: GooglePlayPurchase): Observable<Response<Void>> {
        return api.verifyPayment(purchase.sku, purchase.purchaseData)
    }
}
