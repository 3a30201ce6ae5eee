package unnamed;

import retrofit2.Response;

/**
 * Stateless singleton that turns a Response into its body bytes or throws.
 */
final class ResponseBodyMapper implements Function {
  private static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

  private ResponseBodyMapper() {}

  public static Function get() {
    return INSTANCE;
  }

  @Override
  public Object call(Object arg) {
    return SingleBlobDownload.extractBody((Response) arg);
  }
}
