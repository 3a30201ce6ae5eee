package unnamed

/**
 * Lightweight class to define a tutorial step.
 */
data class TutorialStep(val tag: String, val isolatedViews: List<Int>, val popover: Popover?, val onClick: () -> Unit) {
  init {
    // A step must isolate at least one view; an empty list throws IllegalArgumentException.
    require(isolatedViews.size > 0)
  }
}
