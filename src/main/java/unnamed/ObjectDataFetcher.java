package unnamed;

/**
 * Hands back the wrapped object unchanged. There is nothing to release or cancel, and the id comes
 * from model.url.
 */
class ObjectDataFetcher implements LoadData {
  final UrlModelLoader model;
  final Object data;

  ObjectDataFetcher(UrlModelLoader model, Object data) {
    this.model = model;
    this.data = data;
  }

  @Override
  public Object loadData(Priority priority) throws Exception {
    return data;
  }

  @Override
  public void cleanup() {
    // Intentionally empty.
  }

  @Override
  public void cancel() {
    // Intentionally empty.
  }

  @Override
  public String getId() {
    return "GenericDataFetcher(id = " + model.url + ")";
  }
}
