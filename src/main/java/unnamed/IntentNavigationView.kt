package unnamed

import android.content.Context
import android.content.Intent

/**
 * Interface for Intent based navigation.
 */
interface IntentNavigationView {
  /**
   * Takes a factory instead of an Intent, because building the Intent needs a Context.
   */
  fun setIntentFactory(intentFactory: (Context) -> Intent)
  fun getResultStream(): TransactionSource<Unit>

  /** Call this to complete the flow and return to the caller */
  fun finish()
}
