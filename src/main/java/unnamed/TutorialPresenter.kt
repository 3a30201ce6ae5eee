/*
 * Adds a step-advance hook to lifecycle callbacks for tutorial presenters.
 */
package unnamed

abstract class TutorialPresenter: LifecycleCallbacks() {
    abstract fun showNextStep()
}
