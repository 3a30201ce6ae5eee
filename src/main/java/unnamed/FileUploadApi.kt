/*
 * Builds a Retrofit client for uploads and forwards each call to FileUploadService after choosing
 * the URL prefix for the record. The given OkHttp client is copied with two interceptors added,
 * gzip compression and then request signing. Application interceptors run in the order they are
 * added, so the signer sees the already compressed request. Byte-array converters carry the raw
 * bodies, and the RxJava adapter returns each call as an Observable of the raw Response.
 */
package unnamed

import com.galtetor.app.App
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import rx.Observable

/**
 * API for uploads.
 */
class FileUploadApi @JvmOverloads constructor(signer: ApiClient, authToken: String, client: OkHttpClient = App.getHttpClient()) {
    private val service: FileUploadService

    init {
        val httpClient = client.newBuilder()
                .addInterceptor(GzipRequestInterceptor())
                .addInterceptor(RequestSigningInterceptor(signer, authToken))
                .build()
        // The host comes from AccountSession.getApiHost rather than being used directly.
        service = Retrofit.Builder()
                .baseUrl(unnamed.AccountSession.getApiHost("https://files2.securevault.example"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ByteArrayConverterFactory())
                .build()
                .create(FileUploadService::class.java)
    }

    companion object

    fun verifyFile(manifest: String, recordId: String): Observable<Response<Void>> {
        return service.verifyFile(resolveBaseEndpoint(manifest), recordId)
    }

    fun uploadFile(manifest: String, recordId: String, body: ByteArray): Observable<Response<ByteArray>> {
        return service.uploadFile(resolveBaseEndpoint(manifest), recordId, body)
    }

    fun uploadPreview(manifest: String, recordId: String, isThumbnail: Boolean, hash: String, body: ByteArray): Observable<Response<ByteArray>> {
        // true sends the body to the record's thumbnail segment, false to its preview segment, and
        // the hash goes along as a header.
        val category = if (isThumbnail) "thumbnail" else "preview"
        return service.uploadPreview(resolveBaseEndpoint(manifest), recordId, category, hash, body)
    }

    /**
     * Chunk uploads skip resolveBaseEndpoint and always use the fixed files/chunks path.
     */
    fun uploadChunk(chunkHash: String, subchunkHash: String, body: RequestBody): Observable<Response<ByteArray>> {
        return service.uploadChunk(chunkHash, subchunkHash, body)
    }

    /**
     * An id that MediaManifestType.fromId recognises maps to files/v3.1/<id>. Any other id is
     * treated as a vault id, so "abc" gives family/vaults/abc/files.
     */
    private fun resolveBaseEndpoint(localRecordId: String): String {
        return if (MediaManifestType.fromId(localRecordId) != null) {
            "files/v3.1/" + localRecordId
        } else {
            "family/vaults/$localRecordId/files"
        }
    }
}
