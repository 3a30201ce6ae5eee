package unnamed

/**
 * Activity that instantiates a presenter and binds itself to a presenter.
 *
 * In order to create the presenter you have to override [createPresenter]
 */
abstract class PresenterActivity<V, out P : ViewPresenter<V>> : BaseLockActivity() {

  /**
   * Built on first access: reuses the last presenter when it is a ViewPresenter, otherwise calls
   * createPresenter once.
   */
  private val presenterLazy = lazy {
    val basePresenter = getLastBasePresenter()
    if (basePresenter is ViewPresenter<*>) {
      @Suppress("UNCHECKED_CAST")
      basePresenter as? P
    } else {
      null
    } ?: createPresenter()
  }
  /**
   * Reading the presenter here forces its lazy creation if it has not happened yet.
   */
  override fun getBasePresenter(): Any = obtainPresenter()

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
