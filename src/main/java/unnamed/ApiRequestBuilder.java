/*
 * Collects the method, URL, headers and body; on build it stamps the current time, has ApiClient
 * sign the method, time, token and path, and adds the resulting headers, so url(...) must be
 * called before build.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a request to the account servers and signs it: a Date header, and the signer's signature
 * in Signature (no auth token) or as token:signature in Authorization.
 */
public class ApiRequestBuilder {
  private final ApiClient signer;
  private final Request.Builder builder = new Request.Builder();
  private HttpUrl url;
  /**
   * Requests default to GET with no body until method, post or put is called.
   */
  private String method = "GET";
  private RequestBody body;

  public ApiRequestBuilder(ApiClient signer) {
    this.signer = Preconditions.checkNotNull(signer, "signer");
  }

  public ApiRequestBuilder url(String url) {
    this.url = HttpUrl.parse(url);
    builder.url(url);
    return this;
  }

  public ApiRequestBuilder header(String name, String value) {
    builder.header(name, value);
    return this;
  }

  public ApiRequestBuilder method(String method, RequestBody body) {
    this.method = method;
    this.body = body;
    return this;
  }

  public ApiRequestBuilder post(RequestBody body) {
    return method("POST", body);
  }

  public ApiRequestBuilder put(RequestBody body) {
    return method("PUT", body);
  }

  /** Signs without an auth token. */
  public Request build() {
    return build(null);
  }

  public Request build(String authToken) {
    RequestDate date = new RequestDate(System.currentTimeMillis());
    // Only the encoded path is signed, so the query string and the body are not part of the signed
    // text.
    String signature = signer.sign(method, date, authToken, url.encodedPath());
    // header() replaces earlier values, so building twice re-stamps Date and the signature instead
    // of adding copies.
    builder.header("Date", date.toHeaderValue());
    if (authToken == null) {
      builder.header("Signature", signature);
    } else {
      builder.header("Authorization", authToken + ":" + signature);
    }
    return builder.method(method, body).build();
  }
}
