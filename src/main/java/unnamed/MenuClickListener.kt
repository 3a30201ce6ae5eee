package unnamed

import android.view.View
import com.galtetor.app.main.view.MainActivity

class MenuClickListener(private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        // The cloud icon is handled by MainActivity's presenter.
        activity.presenter.onPrivateCloud()
    }
}
