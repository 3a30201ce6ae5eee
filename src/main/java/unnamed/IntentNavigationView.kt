package unnamed

import android.content.Context
import android.content.Intent
import com.trello.rxlifecycle.LifecycleProvider

/**
 * Interface for Intent based navigation.
 */
interface IntentNavigationView {
  /**
   * Takes a factory instead of an Intent, because building the Intent needs a Context.
   */
  fun setIntentFactory(intentFactory: (Context) -> Intent)
  val resultStream: LifecycleProvider<*>

  /** Call this to complete the flow and return to the caller */
  fun finish()
}
