package unnamed;

import com.galtetor.app.App;

public final class GetManifestsFunction implements hub {
  private static final GetManifestsFunction INSTANCE = new GetManifestsFunction();

  private GetManifestsFunction() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  /**
   * The argument must be a StreamEvent; returns App.getManifests for it.
   */
  @Override public Object call(Object s) {
    return App.getManifests((StreamEvent) s);
  }
}
