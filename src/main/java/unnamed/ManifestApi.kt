/*
 * Sends manifest updates as PUT requests through ManifestService. It uses a copy of the given
 * OkHttp client with gzip compression and request signing added, in that order. A
 * MediaManifestType id gives the path manifests/<id>, and any other id is treated as a vault id,
 * giving family/vaults/<id>. The timestamp and range are sent as decimal query strings.
 */
package unnamed

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import okhttp3.OkHttpClient
import rx.Observable

class ManifestApi(client: OkHttpClient,
                  signer: ApiClient,
                  authToken: String) {
    private val service: ManifestService

    init {
        val httpClient = client.newBuilder()
                .addInterceptor(GzipRequestInterceptor())
                .addInterceptor(RequestSigningInterceptor(signer, authToken))
                .build()
        service = Retrofit.Builder()
                .baseUrl(unnamed.AccountSession.getApiHost("https://accounts.securevault.example"))
                .client(httpClient)
                .addConverterFactory(ByteArrayConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ManifestService::class.java)
    }

    fun updateManifest(manifest: String,
                       ts: Long,
                       range: Long,
                       body: ByteArray): Observable<Response<ByteArray>>{
        // For example, ts 1000 and range 50 become the query ts=1000&range=50 on the resolved
        // path.
        return service.updateManifest(resolveManifestPath(manifest), ts.toString(), range.toString(), body)
    }

    private fun resolveManifestPath(localRecordId: String): String {
        return if (MediaManifestType.fromId(localRecordId) != null) {
            "manifests/$localRecordId"
        } else {
            "family/vaults/$localRecordId"
        }
    }
}
