package unnamed

import android.view.View
import com.galtetor.app.main.view.MainActivity

class MenuClickListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // Menu handling is passed on to MainActivity's presenter.
        MainActivity.getPresenter(activity).onMenuClick()
    }
}
