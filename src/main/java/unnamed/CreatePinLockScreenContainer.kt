/*
 * Runs PIN creation as a small state machine in which the container swaps its lock-screen listener
 * between a create state, an optional confirm state and an error state, and each state's callbacks
 * pick the next one. A PIN that passes the validator is kept in firstEntry. It then either goes
 * straight to onInputEntered or, when confirmEntry is true, has to be typed again and match.
 * Validation failures and mismatches store errorMessage and switch to the error state, which shows
 * that message and returns to the create state after a delay.
 */
package unnamed

import com.galtetor.app.R
import android.content.Context
import com.galtetor.app.lockscreen.view.BaseLockScreenContainer
import java.util.concurrent.Future

class CreatePinLockScreenContainer(context: Context,
                                   private val confirmEntry: Boolean,
                                   private val titleRes: Int?) : BaseLockScreenContainer(context, LockType.PIN) {

    private val validator = DefaultPinValidator()
    private val createState: LockScreenState = CreatePinState2(this)
    private val confirmState: LockScreenState = ConfirmPinState2(this)
    private val invalidState: LockScreenState = InvalidInputState(this)

    /**
     * Holds the validated first PIN between the create and confirm states and is reset to null
     * whenever the create state's enter runs.
     */
    private var firstEntry: String? = null
    /**
     * Set just before switching to invalidState, whose enter shows it.
     */
    private var errorMessage: String? = null

    init {
        // Input always starts in the create state.
        setLockScreenListener(createState)
    }

    override fun hasInstructions(): Boolean {
        return true
    }

    private class ConfirmPinState2(private val container: CreatePinLockScreenContainer) : LockScreenState(container) {

        override fun getStateName(): String = "CONFIRM_PIN_STATE"

        override fun enter() {
            container.mPinTextView.clear(true)
            container.showTextMessage(container.getFormattedString(R.string.lock_screen_confirm_pin))
        }

        override fun onExit() {
            container.setLockScreenListener(container.createState)
        }

        override fun onFailure(entireEntry: String) {
            // A null firstEntry counts as a mismatch, and so does 1234 followed by 1243; only an
            // identical second entry reaches onInputEntered.
            val matching = container.firstEntry?.contentEquals(entireEntry) ?: false
            if (!matching) {
                container.inputContainer.reset()
                container.errorMessage = container.getFormattedString(R.string.lock_screen_error_pins_no_match)
                container.setLockScreenListener(container.invalidState)
                container.onInputCancelled(entireEntry)
            } else {
                container.onInputEntered(entireEntry)
            }
        }
    }

    private class CreatePinState2(private val container: CreatePinLockScreenContainer) : LockScreenState(container) {

        override fun getStateName(): String = "CREATE_PIN_STATE"

        override fun enter() {
            container.mPinTextView.clear(true)

            val titleRes = container.titleRes
            if (titleRes == null) {
                container.showTextMessage(container.getFormattedString(R.string.lock_screen_create_pin))
            } else {
                container.showResourceMessage(titleRes)
            }
            // Drops any earlier first PIN, so a later confirm step compares against the newly
            // entered one.
            container.firstEntry = null
        }

        override fun onFailure(entireEntry: String) {
            // An empty entry does nothing, and the state stays as it is.
            if (entireEntry.length >= 1) {
                val result = container.validator.createScreen(container.context, LockType.PIN, entireEntry)
                if (result == UnlockResult.SUCCESS) {
                    container.firstEntry = entireEntry
                    container.inputContainer.reset()
                    if (container.confirmEntry) {
                        container.setLockScreenListener(container.confirmState)
                    } else {
                        container.onInputEntered(entireEntry)
                    }
                } else {
                    // The failed result's value becomes the text the error state shows.
                    container.errorMessage = result.value
                    container.inputContainer.reset()
                    container.setLockScreenListener(container.invalidState)
                }
            }
        }
    }

    private class InvalidInputState(private val container: CreatePinLockScreenContainer) : LockScreenState(container) {
        private var resetTask: Future<*>? = null

        override fun getStateName(): String = "INPUT_INVALID_ERROR_STATE"

        override fun enter() {
            // After ERROR_DELAY_MS (5000 ms), the background reverses and input goes back to the
            // create state. Leaving or restarting this state sooner does the same at once and
            // cancels this task.
            resetTask = AppExecutors.postDelayed({
                cancelTransition()
                container.setLockScreenListener(container.createState)
            }, ERROR_DELAY_MS)

            container.background.startTransition(TRANSITION_DURATION_MS)
            container.showMessage(container.errorMessage)
        }

        override fun onExit() {
            cancelTransition()
            container.setLockScreenListener(container.createState)
        }

        override fun onStart() {
            cancelTransition()
            container.setLockScreenListener(container.createState)
        }

        private fun cancelTransition() {
            container.background.reverseTransition(TRANSITION_DURATION_MS)
            resetTask?.cancel(true)
        }
    }

    companion object {
        /**
         * Milliseconds for the error background transition and its reversal.
         */
        private val TRANSITION_DURATION_MS = 250
        private val ERROR_DELAY_MS = 5000L
    }
}
