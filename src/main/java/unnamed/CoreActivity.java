/*
 * Links the RxLifecycle activity to TransactionSource by returning its lifecycle stream from
 * events. It also carries getBasePresenter across configuration changes through the support
 * library's non-configuration instance, which getLastBasePresenter reads back.
 */
package unnamed;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * Root of every screen: an AppCompat activity whose lifecycle (lifecycle()/bindToLifecycle()) is
 * exposed as a stream, so requests such as permission results can wait for its events.
 */
public abstract class CoreActivity extends RxAppCompatActivity implements TransactionSource<ActivityEvent> {

  @Override
  public Observable<ActivityEvent> events() {
    return lifecycle();
  }

  /**
   * The presenter this screen keeps across configuration changes; null when it keeps none.
   * Screens with a presenter override this.
   */
  public Object getBasePresenter() {
    return null;
  }

  /** The presenter the previous instance of this screen kept, or null. */
  public Object getLastBasePresenter() {
    return getLastCustomNonConfigurationInstance();
  }

  @Override
  public Object onRetainCustomNonConfigurationInstance() {
    // The framework calls this before a configuration change destroys the instance, and the object
    // returned is what getLastCustomNonConfigurationInstance hands to the next one.
    return getBasePresenter();
  }
}
