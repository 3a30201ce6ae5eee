package unnamed;

final class ResumeEventFilter implements hub {

  private static final ResumeEventFilter INSTANCE = new ResumeEventFilter();

  private ResumeEventFilter() {
  }

  public static hub getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object event) {
    // Predicate: true only for RESUME, so all other lifecycle events are dropped.
    return (TransactionEvent) event == TransactionEvent.RESUME;
  }

}
