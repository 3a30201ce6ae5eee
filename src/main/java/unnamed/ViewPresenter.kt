package unnamed

/**
 * A simple MVP presenter that can be attached/detached from views during lifecycle management.
 *
 * [View] is the interface that the view component should implement.
 */
open class ViewPresenter<View> {
    /**
     * Null before attachView and after detachView, so callers must check for it.
     */
    var view: View? = null
        private set

    open fun attachView(view: View) {
        this.view = view
    }

    open fun detachView() {
        this.view = null
    }
}
