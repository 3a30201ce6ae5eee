/*
 * Downloads whole files, chunks and previews through FilesService. The Retrofit client is built in
 * the constructor from a copy of the given OkHttp client with only the signing interceptor added.
 * Each method first turns the manifest id into a URL prefix, choosing it the same way
 * FileUploadApi does. It then returns the call as an Observable of the raw response with a
 * byte-array body.
 */
package unnamed

import com.galtetor.app.App
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import okhttp3.OkHttpClient
import rx.Observable

class FilesApi
@JvmOverloads constructor(signer: ApiClient,
                          authToken: String,
                          client: OkHttpClient = App.getHttpClient()) {


    private val service: FilesService

    // Only signing is added; the download calls are all GETs without a body to compress.
    init {
        val httpClient = client.newBuilder()
                .addInterceptor(RequestSigningInterceptor(signer, authToken))
                .build()
        service = Retrofit.Builder()
                .baseUrl(unnamed.AccountSession.getApiHost("https://files2.securevault.example"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ByteArrayConverterFactory())
                .build()
                .create(FilesService::class.java)
    }

    fun downloadFile(manifest: String,
                     recordId: String): Observable<Response<ByteArray>> {
        return service.downloadFile(resolveBaseEndpoint(manifest), recordId)
    }

    // The request path is <prefix>/<recordId>/chunks/<chunkHash>/.
    fun downloadChunk(manifest: String,
                      recordId: String,
                      chunkHash: String): Observable<Response<ByteArray>> {
        return service.downloadChunk(resolveBaseEndpoint(manifest), recordId, chunkHash)
    }

    /**
     * @param thumbnail
     * a type, indicating the size of the preview
     */
    fun downloadPreview(manifest: String,
                        recordId: String,
                        thumbnail: Boolean): Observable<Response<ByteArray>> {
        // true fetches the thumbnail segment and false the preview segment of the same record.
        val cat = if (thumbnail) "thumbnail" else "preview"
        return service.downloadPreview(resolveBaseEndpoint(manifest), recordId, cat)
    }

    // A MediaManifestType id such as "m" gives files/v3.1/m. Anything else is treated as a vault
    // id, so "abc" gives family/vaults/abc/files.
    private fun resolveBaseEndpoint(localRecordId: String): String {
        return if (MediaManifestType.fromId(localRecordId) != null) {
            "files/v3.1/" + localRecordId
        } else {
            "family/vaults/$localRecordId/files"
        }
    }
}
