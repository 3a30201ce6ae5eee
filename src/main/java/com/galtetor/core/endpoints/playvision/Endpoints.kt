/*
 * Retrofit interface that posts a Cloud Vision annotate request, with the key as a query
 * parameter.
 */
package com.galtetor.core.endpoints.playvision

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable
internal interface Endpoints {
  @POST("/v1/images:annotate")
  fun annotate(@Query("key") key: String, @Body body: CloudVisionModels.Request): Observable<CloudVisionModels.Response>
}
