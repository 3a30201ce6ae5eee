package unnamed

/**
 * Sliding activity that has a presenter.
 */
abstract class PresenterScreenActivity<V, out P : ViewPresenter<V>> : SlidingActivity() {

  /**
   * Built on first access: reuses the last presenter when it is a ViewPresenter, otherwise calls
   * createPresenter once.
   */
  private val presenterLazy = lazy {
    val basePresenter = lastCustomNonConfigurationInstance
    if (basePresenter is ViewPresenter<*>) {
      @Suppress("UNCHECKED_CAST")
      basePresenter  as? P
    } else {
      null
    } ?: createPresenter()
  }
  /**
   * Reading the presenter here forces its lazy creation if needed.
   */
  override fun onRetainCustomNonConfigurationInstance(): Any = obtainPresenter()

  override fun onStart() {
    super.onStart()
    @Suppress("UNCHECKED_CAST")
    presenter.attachView(this as V)
  }

  /**
   * Detached only in onDestroy, while attachView runs on every onStart.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.detachView()
  }

  /**
   * Instantiates the presenter when no retained one is available.
   */
  abstract fun createPresenter(): P

  /**
   * Returns this activity's presenter.
   */
  open fun obtainPresenter(): P = presenter
  val presenter: P get() = presenterLazy.value

}
