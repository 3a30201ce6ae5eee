/*
 * Maps bottom-navigation tab positions to document modes and hands the chosen mode to the
 * activity's presenter.
 */
package unnamed

import com.galtetor.app.docs.DocCameraActivity
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

class CameraModeSwitchListener(val activity: DocCameraActivity) : AHBottomNavigation.OnTabSelectedListener {

    override fun onTabSelected(segmentId: Int, userInitiated: Boolean): Boolean {
        // Tab 1 gives DOC, while tab 0 and any other index give PHOTO; true is returned for every
        // tab.
        activity.presenter.changeMode(when (segmentId) {
            0 -> {
                DocType.PHOTO
            }

            1 -> {
                DocType.DOC
            }

            else -> {
                DocType.PHOTO
            }
        })

        return true
    }
}
