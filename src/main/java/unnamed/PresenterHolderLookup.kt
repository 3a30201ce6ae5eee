/*
 * On invocation returns holder.getLastBasePresenter() when it is a ViewPresenter; otherwise, null
 * included, holder.createPresenter().
 */
package unnamed

class PresenterHolderLookup(private val holder: MvpActivity<*, *>) : () -> ViewPresenter<*> {
    override fun invoke(): ViewPresenter<*> {
        val basePresenter = holder.getLastBasePresenter()
        return if (basePresenter is ViewPresenter<*>) {
            basePresenter
        } else {
            holder.createPresenter()
        }
    }
}
