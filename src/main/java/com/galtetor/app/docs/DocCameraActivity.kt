/*
 * Runs a document-capture camera screen that acts as the view for a DocCameraPresenter. The
 * activity routes clicks, touches and OpenCV preview frames to listener objects and to the
 * presenter, and the presenter calls back through the DocCameraView methods to update flash,
 * capture, page count, thumbnail and mode UI. Lifecycle order matters: onResume shows the
 * presenter and then applies the mode from the launch intent, onPause hides it and onDestroy
 * resets it. Mode changes pass through a bottom navigation bar, an optional discard dialog and
 * applyMode, which animates a crop height when entering or leaving CARD.
 */
package com.galtetor.app.docs

import com.galtetor.app.R
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.GestureDetector
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.galtetor.app.thirdparty.opencv.OpenCvSurfaceView

import java.io.File
import java.util.HashMap

import unnamed.BaseLockActivity
import unnamed.CameraConstants
import unnamed.CameraController
import unnamed.CameraModeSwitchListener
import unnamed.CropHeightAnimatorListener
import unnamed.DialogCancelListener
import unnamed.DialogUtils
import unnamed.DocCameraPresenter
import unnamed.DocCameraPresenterFactory
import unnamed.DocCameraView
import unnamed.DocType
import unnamed.FlashClickListener
import unnamed.GestureDetectorFactory
import unnamed.GridToggleClickListener
import unnamed.ModeConfirmClickListener
import unnamed.ModeSelectClickListener
import unnamed.PreviewTouchListener
import unnamed.ReviewClickListener
import unnamed.ScaleDetectorFactory
import unnamed.ShutterClickListener
import unnamed.SwitchCameraClickListener
import unnamed.ThumbnailGenerator
import unnamed.ViewIds
import unnamed.ZoomClickListener
import unnamed.requiredExtraDelegate
import unnamed.dpToPx
import unnamed.getColor
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
class DocCameraActivity : BaseLockActivity(), DocCameraView {
    companion object {
        /**
         * Keys under which createAlbumModeIntent stores the album id and mode name, read back by
         * the albumId and defaultMode delegates.
         */
        val albumIdExtra: String = "album-id"
        val cameraModeExtra: String = "camera-mode"

        /**
         * Opens the camera in the default DOC mode for the given album.
         */
        @JvmStatic
        fun createAlbumIntent(context: Context, albumId: String): Intent =
                createAlbumModeIntent(context, albumId)

        /**
         * The mode is stored as its enum name so onResume can turn it back with DocType.valueOf. A
         * name that is not in DocType would make valueOf throw IllegalArgumentException.
         */
        @JvmStatic
        fun createAlbumModeIntent(context: Context, albumId: String, mode: DocType = DocType.DOC): Intent =
                Intent(context, DocCameraActivity::class.java)
                        .putExtra(albumIdExtra, albumId)
                        .putExtra(cameraModeExtra, mode.name)
    }

    val albumId: String by requiredExtraDelegate(albumIdExtra)
    val defaultMode: String by requiredExtraDelegate(cameraModeExtra)
    /**
     * Changed only through setZoomEnabled; other classes can only read it.
     */
    var flipped = false
        private set
    /**
     * Created on first access, which happens in onCreate when the preview receives it as its
     * camera listener. That means the presenter already exists when onResume uses it.
     */
    val presenter: DocCameraPresenter by lazy { DocCameraPresenterFactory(this).invoke() }

    val tapDetector: GestureDetector by lazy { GestureDetectorFactory(this).invoke() }
    val zoomDetector: ScaleGestureDetector by lazy { ScaleDetectorFactory(this).invoke() }
    /**
     * Keeps the running crop-height animation so applyMode can cancel it before starting another.
     * It is null when no mode change has involved CARD.
     */
    private var cardAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is fixed without the sensor, and full screen is set before the layout is
        // inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_doc_camera)
        (getCachedView(ViewIds.flash_toggle) as ImageView).setOnClickListener(ShutterClickListener(this))
        (getCachedView(ViewIds.close) as ImageView).setOnClickListener(FlashClickListener(this))
        (getCachedView(ViewIds.capture) as ImageView).setOnClickListener(SwitchCameraClickListener(this))
        (getCachedView(ViewIds.next_done) as AppCompatButton).setOnClickListener(ZoomClickListener(this))
        (getCachedView(ViewIds.camera_preview) as OpenCvSurfaceView).setCvCameraViewListener(presenter)
        (getCachedView(ViewIds.camera_preview) as OpenCvSurfaceView).setOnTouchListener(PreviewTouchListener(this))
        (getCachedView(ViewIds.grid_toggle) as ImageView).setOnClickListener(GridToggleClickListener(this))
        (getCachedView(ViewIds.facing_toggle) as ImageView).setOnClickListener(ReviewClickListener(this))

        // The two tabs are added in this order, so tab indexes 0 and 1 are matched against DocType
        // ordinals in applyMode and setPageCount.
        val navigation = getCachedView(ViewIds.mode_navigation) as AHBottomNavigation
        navigation.setDefaultBackgroundColor(getColor(R.color.background_light))
        navigation.addItem(AHBottomNavigationItem(R.string.doc_camera_tab_photo, R.drawable.ic_tab_id_card, R.color.doc_camera_tab_card))
        navigation.addItem(AHBottomNavigationItem(R.string.doc_camera_tab_page, R.drawable.ic_tab_single_page, R.color.progress_foreground))
        navigation.setAccentColor(getColor(R.color.progress_foreground))
        navigation.setInactiveColor(0x4DFFFFFF)
        navigation.setForceTint(true)
        navigation.setColored(true)
        navigation.setOnTabSelectedListener(CameraModeSwitchListener(this))
    }

    override fun onResume() {
        super.onResume()
        // onShow runs before setMode. The intent's mode is therefore reapplied on every resume,
        // not only the first one.
        presenter.onShow()
        presenter.setMode(DocType.valueOf(defaultMode))
    }

    override fun onPause() {
        super.onPause()
        presenter.onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onReset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a result equal to CameraConstants.resultCode for this request closes the
            // activity. Other results for the request are ignored, and other request codes go to
            // the superclass.
            CameraConstants.requestCode -> {
                if (resultCode == CameraConstants.resultCode) finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        // Back is handed entirely to the presenter. super is not called, so the default finish
        // does not happen here.
        presenter.onBack()
    }

    override fun showPreview() {
        (getCachedView(ViewIds.camera_preview) as OpenCvSurfaceView).startPreview()
    }

    override fun hideProgress() {
        (getCachedView(ViewIds.camera_preview) as OpenCvSurfaceView).stopPreview()
    }

    override fun setFlashVisible(show: Boolean) {
        (getCachedView(ViewIds.flash_toggle) as ImageView).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setFlashOn(enabled: Boolean) {
        (getCachedView(ViewIds.flash_toggle) as ImageView).setImageResource(if (enabled) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }

    /**
     * Only stores the flag in flipped; no view changes here.
     */
    override fun setZoomEnabled(flipDevice: Boolean) {
        flipped = flipDevice
    }

    override fun setCameraController(cameraController: CameraController) {
        (getCachedView(ViewIds.camera_preview) as OpenCvSurfaceView).setCameraController(cameraController)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        (getCachedView(ViewIds.capture) as ImageView).isEnabled = enabled
    }

    override fun setSwitchCameraEnabled(show: Boolean) {
        (getCachedView(ViewIds.facing_toggle) as ImageView).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Makes the overlay fully opaque, then fades it out over 500 ms with accelerating speed.
     */
    override fun showEmptyState() {
        getCachedView(ViewIds.overlay).alpha = 1f
        getCachedView(ViewIds.overlay).animate()
                .alpha(0f)
                .setDuration(500)
                .setInterpolator(AccelerateInterpolator())
    }

    override fun showError() {
        Toast.makeText(this, R.string.doc_camera_error, Toast.LENGTH_LONG).show()
    }

    override fun showMessage(messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show()
    }

    override fun confirmModeChange(newMode: DocType?, previousMode: DocType) {
        // If showConfirmDialog returns null, no listeners are set. Otherwise both buttons and
        // cancelling get listeners that hold the dialog, this activity and both modes, so each
        // outcome knows where it came from and where it was going.
        DialogUtils.showConfirmDialog(this, R.string.doc_camera_discard_title, R.string.doc_camera_discard_message)?.apply {
            getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ModeSelectClickListener(this, this@DocCameraActivity, newMode, previousMode))
            getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ModeConfirmClickListener(this, this@DocCameraActivity, newMode, previousMode))
            setOnCancelListener(DialogCancelListener(this, this@DocCameraActivity, newMode, previousMode))
        }
    }

    /**
     * The tab index is clamped to the last tab. With two tabs, a mode whose ordinal is 3 gives
     * min(1, 3) = 1. The false argument is the library's useCallback flag, so the tab listener
     * does not fire again for this change.
     */
    override fun applyMode(previousMode: DocType, newMode: DocType) {
        (getCachedView(ViewIds.mode_navigation) as AHBottomNavigation).setCurrentItem(
                Math.min((getCachedView(ViewIds.mode_navigation) as AHBottomNavigation).itemsCount - 1, newMode.ordinal),
                false)

        // A call with the same mode only syncs the tab; the crop animation runs only when the mode
        // actually changes.
        if (previousMode != newMode) {
            // Stops any animation still running so two animators never drive the crop height at
            // once.
            cardAnimator?.cancel()
            cardAnimator = null

            var animator: ValueAnimator? = null
            when {
                // Entering CARD animates from 0 to 82dp and labels the front side. Leaving CARD
                // animates from 82dp back to 0. Switches between other modes leave animator null
                // and start nothing.
                newMode == DocType.CARD -> {
                    animator = ValueAnimator.ofFloat(0f, dpToPx(82f))
                    (getCachedView(ViewIds.card_side) as TextView).setText(R.string.doc_camera_front_side)
                }
                previousMode == DocType.CARD -> {
                    animator = ValueAnimator.ofFloat(dpToPx(82f), 0f)
                }
            }

            cardAnimator = animator

            animator?.run {
                // Each animation frame's value goes to CropHeightAnimatorListener, which receives
                // this activity.
                addUpdateListener(CropHeightAnimatorListener(this@DocCameraActivity))
                interpolator = AccelerateInterpolator()
                duration = 250
                start()
            }
        }
    }

    override fun setPageCount(count: Int) {
        // The current tab index is mapped back through DocType.values(), which relies on tab order
        // matching enum order. In CARD mode, once one page is saved the label changes to the back
        // side.
        if (DocType.values()[(getCachedView(ViewIds.mode_navigation) as AHBottomNavigation).currentItem] == DocType.CARD && count == 1) {
            (getCachedView(ViewIds.card_side) as TextView).setText(R.string.doc_camera_back_side)
        }

        (getCachedView(ViewIds.collection_count) as TextView).apply {
            // Zero or negative counts hide the badge. For example, a count of 3 shows it with the
            // text 3.
            if (count > 0) {
                visibility = View.VISIBLE
                text = "$count"
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun showThumbnail(file: File?) {
        // A null file clears the image; otherwise ThumbnailGenerator loads the file into the
        // last-image view.
        if (file == null) {
            (getCachedView(ViewIds.last_image) as ImageView).setImageBitmap(null)
        } else {
            ThumbnailGenerator.fromUncachedFile(file).into(getCachedView(ViewIds.last_image) as ImageView)
        }
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Same lazy view cache as elsewhere. Found views are kept for the activity's lifetime, and an
     * id missing from the layout throws on its first lookup because of the !!.
     */
    fun getCachedView(id: Int): View {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache.getOrPut(id) { findViewById(id)!! }
    }
}
