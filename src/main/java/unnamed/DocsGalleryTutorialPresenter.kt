/*
 * Drives a two-step docs-gallery tutorial by handing steps to a StepListener in order and tracking
 * analytics for each one. Each step's callback calls showNextStep again. position is the only
 * state and counts the steps already shown. Once every step has been shown, the next call records
 * completion and clears the shared preference that marks the tutorial as needed.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App

class DocsGalleryTutorialPresenter @JvmOverloads constructor(
    private val view: StepListener,
    startTutorialItemId: Int,
    takePhotoItemId: Int,
    private val analytics: Analytics = App.analytics()
) : TutorialPresenter() {

    private val items: List<TutorialStep> = listOf(
        TutorialStep("docs gallery start", listOf(startTutorialItemId), Popover(R.string.tutorial_docs_title, R.string.tutorial_docs_message)) { showNextStep() },
        TutorialStep("docs gallery photo", listOf(takePhotoItemId), Popover(R.string.tutorial_docs_title, R.string.tutorial_docs_message)) { showNextStep() })

    /**
     * Index of the next step to show; it goes from 0 up to items.size.
     */
    private var position = 0

    override fun onShow() { }

    override fun onHide() { }

    override fun showNextStep() {
        // Example: the first call shows step 0 and sets position to 1, the second call shows step
        // 1 and sets it to 2, and the third call finds 2 >= 2 and finishes. Any later call records
        // completion again.
        if (position >= items.size) {
            // Tutorial is finished
            analytics.track(AnalyticsEvent.DOCS_TUTORIAL_COMPLETED)
            SharedPrefs.setBooleanPref(App.getInstance(), "docs-gallery-tutorial-needed", false)
            return
        }

        // Clamps a negative position to 0 before it is used as an index.
        position = Math.max(position, 0)
        val step = items[position]

        // STARTED is tracked only for the first step; each shown step is also tracked with its
        // tag.
        if (position == 0) {
            analytics.track(AnalyticsEvent.DOCS_TUTORIAL_STARTED)
        }
        analytics.track(AnalyticsEvent.DOCS_TUTORIAL_STEP, "tag", step.tag)

        view.showStep(step)
        position++
    }
}
