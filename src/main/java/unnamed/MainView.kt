/*
 * Declares what the main screen offers: setting the title and screen state, toggling the fab,
 * toolbar and loading state, and access to its fragment manager, fab menu and pager.
 */
package unnamed

import android.support.v4.view.ViewPager
import android.support.v4.app.FragmentManager
import com.github.clans.fab.FloatingActionMenu

interface MainView {
    fun setTitle(title: String)

    fun showScreen(screen: PrivateCloudIconState)

    fun setFabVisible(visible: Boolean)

    fun setToolbarVisible(visible: Boolean)

    fun setLoading(isLoading: Boolean)

    fun getSupportFragmentManager(): FragmentManager
    fun getFab(): FloatingActionMenu
    fun getViewPager(): ViewPager
}
