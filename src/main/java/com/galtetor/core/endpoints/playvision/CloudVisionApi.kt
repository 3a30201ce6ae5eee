/*
 * Sends images to the Cloud Vision annotate endpoint through Retrofit. annotateImage
 * Base64-encodes one image and wraps it with the requested features into a Request. annotate posts
 * it with the API key and returns an RxJava Observable of the parsed Response.
 */
package com.galtetor.core.endpoints.playvision

import android.util.Base64
import com.galtetor.app.App
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.GzipRequestInterceptor
import okhttp3.OkHttpClient
import rx.Observable
class CloudVisionApi(client: OkHttpClient = App.getHttpClient()) {
  /**
   * newBuilder leaves the passed client unchanged, so the gzip interceptor applies only to these
   * calls; Gson turns the model classes to and from JSON.
   */
  private var endpoints: Endpoints = Retrofit.Builder()
      .baseUrl(CLOUD_VISION_URL)
      .client(client.newBuilder().addInterceptor(GzipRequestInterceptor()).build())
      .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
      .addConverterFactory(GsonConverterFactory.create())
      .build()
      .create(Endpoints::class.java)

  fun annotate(request: CloudVisionModels.Request): Observable<CloudVisionModels.Response> {
    return endpoints.annotate(API_KEY, request)
  }

  /**
   * Lets Java callers omit features; the default asks only for TEXT_DETECTION. An explicit empty
   * vararg sends an empty feature list.
   */
  @JvmOverloads
  fun annotateImage(image: ByteArray, vararg features: CloudVisionFeatureType = arrayOf(CloudVisionFeatureType.TEXT_DETECTION)): Observable<CloudVisionModels.Response> {
    // Each feature keeps Feature's default result cap.
    val featureList = features.map { CloudVisionModels.Feature(it) }
    // Flag 0 is Base64.DEFAULT. Each call sends exactly one image.
    val annotateRequest = CloudVisionModels.AnnotateImageRequest(CloudVisionModels.Image(Base64.encodeToString(image, 0)), featureList)
    return annotate(CloudVisionModels.Request(listOf(annotateRequest)))
  }
}
