/*
 * Step indicator and navigation switch; AccessCodeFragment also checks its host activity for it.
 */
package unnamed

interface PinStepView {
    fun setStep(number: Int, total: Int)
    fun setNavigationEnabled(enabled: Boolean)
}
