/*
 * An activity that creates its presenter lazily. It attaches itself as the view on each start and
 * detaches it on destroy.
 */
package unnamed

import android.support.annotation.CallSuper

/**
 * Activity with a lazily created, strongly typed presenter.
 */
abstract class MvpActivity<View, PresenterT : ViewPresenter<View>> : ThemedActivity() {
    /**
     * Created on first access, so createPresenter runs once per activity instance.
     */
    val presenter: PresenterT by lazy { this.createPresenter() }
    abstract fun createPresenter(): PresenterT

    /**
     * Passes the presenter to Android's retained non-configuration instance.
     */
    override fun onRetainCustomNonConfigurationInstance(): PresenterT = presenter

    @CallSuper
    override fun onStart() {
        super.onStart()
        // Each onStart sets the view again, replacing any earlier one.
        presenter.attachView(this as View)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
