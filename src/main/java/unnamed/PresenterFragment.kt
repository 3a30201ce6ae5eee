/*
 * Creates the fragment's presenter once, on first access, and binds it to the fragment's view
 * lifecycle: attached as V after view creation, detached on view destruction.
 */
package unnamed

import android.os.Bundle
import android.view.View

abstract class PresenterFragment<V> : BaseFragment() {
  /**
   * Survives view recreation, so each re-attach reuses it.
   */
  private val presenterLazy = lazy { createPresenter() }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setHasOptionsMenu(true)
    @Suppress("UNCHECKED_CAST")
    presenter.attachView(this as V)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }

  val presenter: ViewPresenter<V> get() = presenterLazy.value

  /**
   * Creates this fragment's presenter.
   */
  abstract fun createPresenter(): ViewPresenter<V>

}
