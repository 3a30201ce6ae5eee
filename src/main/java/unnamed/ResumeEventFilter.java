/*
 * Shared stateless predicate that is true only for ActivityEvent.RESUME. Every other lifecycle
 * event, such as PAUSE or STOP, is filtered out.
 */
package unnamed;

import com.trello.rxlifecycle.android.ActivityEvent;
import rx.functions.Func1;

final class ResumeEventFilter implements Func1 {

  private static final ResumeEventFilter INSTANCE = new ResumeEventFilter();

  private ResumeEventFilter() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object event) {
    return (ActivityEvent) event == ActivityEvent.RESUME;
  }

}
