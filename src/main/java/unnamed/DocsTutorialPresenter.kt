/*
 * Runs a two-step docs tutorial in which each step highlights one view id with a popover, and the
 * step's click handler calls showNextStep again to advance a shared index. Once both steps have
 * been shown, the next call logs completion and updates two boolean preferences. Call showNextStep
 * once to start; onShow and onHide do nothing.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App

class DocsTutorialPresenter(private val view: StepListener,
                            startViewId: Int,
                            createFolderViewId: Int,
                            private val analytics: Analytics = App.analytics()
) : TutorialPresenter () {

    override fun onShow() {
    }

    override fun onHide() {
    }

    /**
     * Only ever increases, so once it reaches 2 every later call takes the completion branch
     * again.
     */
    private var stepIndex = 0


    private val steps = listOf(
            TutorialStep(
                    "docs start",
                    listOf(startViewId), Popover(R.string.tutorial_docs_start_title, R.string.tutorial_docs_start_text)) {
                showNextStep()
            },
            TutorialStep(
                    "docs create folder",
                    listOf(createFolderViewId), Popover(R.string.tutorial_docs_create_folder_title, R.string.tutorial_docs_create_folder_text)) {
                showNextStep()
            }
    )

    override fun showNextStep() {
        if (stepIndex >= steps.size) {
            analytics.track(AnalyticsEvent.DOCS_TUTORIAL_COMPLETED)
            // Marks the import tutorial as done and flags the docs gallery tutorial as needed.
            SharedPrefs.setBooleanPref(App.instance, "import-tutorial-needed", false)
            SharedPrefs.setBooleanPref(App.instance, "docs-gallery-tutorial-needed", true)
        } else {
            if (stepIndex < 0) stepIndex = 0
            val step = steps[stepIndex]

            // Trace: call 1 shows "docs start" and tracks started, call 2 shows "docs create
            // folder", and call 3 tracks completion.
            if (stepIndex == 0) analytics.track(AnalyticsEvent.DOCS_TUTORIAL_STARTED)
            analytics.track(AnalyticsEvent.DOCS_TUTORIAL_STEP, "tag", step.tag)

            view.showStep(step)
            stepIndex += 1
        }
    }
}
