/*
 * Runs a two-step import tutorial that highlights the start view and then the import view with
 * popovers. Each step's click handler calls showNextStep, which advances a shared index. After
 * both steps, the next call logs completion and clears the import tutorial flag. onShow and onHide
 * do nothing.
 */
package unnamed

import com.galtetor.app.R
import com.galtetor.app.App

class MainTutorialPresenter(private val view: StepListener,
                            startViewId: Int,
                            importViewId: Int,
                            private val analytics: Analytics = App.analytics()): TutorialPresenter () {

    override fun onShow() {

    }

    override fun onHide() {

    }

    /**
     * Starts at 0 and goes up by one after each shown step; once it reaches 2 it stays there, so
     * further calls repeat the completion branch.
     */
    private var stepIndex = 0


    private val steps = listOf(
            TutorialStep(
                    "start",
                    listOf(startViewId), Popover(R.string.tutorial_import_start_title, R.string.tutorial_import_start_text)) {
                showNextStep()
            },
            TutorialStep(
                    "import_gallery",
                    listOf(importViewId), Popover(R.string.tutorial_import_gallery_title, R.string.tutorial_import_gallery_text)) {
                showNextStep()
            }
    )

    override fun showNextStep() {
        if (stepIndex >= steps.size) {
            analytics.track(AnalyticsEvent.IMPORT_TUTORIAL_COMPLETED)
            SharedPrefs.setBooleanPref(App.instance, "import-tutorial-needed", false)
        } else {
            if (stepIndex < 0) stepIndex = 0
            val step = steps[stepIndex]

            if (stepIndex == 0) analytics.track(AnalyticsEvent.IMPORT_TUTORIAL_STARTED)
            analytics.track(AnalyticsEvent.IMPORT_TUTORIAL_STEP, "tag", step.tag)

            view.showStep(step)
            stepIndex += 1
        }
    }
}
