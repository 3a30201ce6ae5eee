package unnamed

/**
 * Tutorial step listener for showing.
 */
interface StepListener {
  /**
   * Shows the passed step.
   */
  fun showStep(step: TutorialStep)
}
