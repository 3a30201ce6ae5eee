/*
 * Drives the document camera screen. When shown, it requests camera permission and starts the
 * controller. Each capture either goes straight into the media manifest in photo mode or into the
 * shared PageRegistry in card and doc modes, which then lead to review. In doc mode every preview
 * frame also gets quadrilateral edge detection drawn on it. Page state lives in PageRegistry,
 * which resetState clears. changeMode and onBack ask the view to confirm when pages exist, and
 * onModeResult clears those pages before acting on the answer.
 */
package unnamed

import com.galtetor.app.App
import com.galtetor.app.docs.DocReviewActivity
import com.galtetor.core.manifests.storage.media.MediaManifest
import com.galtetor.core.utilities.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nu.pattern.OpenCV
import org.opencv.android.CameraBridgeViewBase
import org.opencv.core.Mat
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers

class DocCameraPresenter(
    internal val view: DocCameraView,
    internal val activity: BaseLockActivity,
    private val manifest: Single<MediaManifest> = App.getManifestRepo().mediaManifest(),
    internal val album: String = FolderType.MAIN.id,
    internal val cameraController: CameraController = CameraController(activity)
) : LifecycleCallbacks(), CameraBridgeViewBase.CvCameraViewListener2 {

  /**
   * Loads the OpenCV native library once, when the class is first loaded, before any Mat is
   * processed.
   */
  companion object {
    init {
      OpenCV.loadLocally()
    }
  }

  /**
   * The current capture mode decides both how frames are processed and where each capture goes.
   */
  internal var mode: DocType = DocType.PHOTO
  /**
   * Set by the first setMode call so later setMode calls are ignored; changeMode does not check
   * it.
   */
  private var modeLocked = false

  /**
   * Shared by every detection and drawing call on the preview frames.
   */
  private val documentDetector = MatCache()
  internal val permissionHelper = CameraPermissionHelper()

  /**
   * Formats the timestamp part of capture file names; the US locale keeps the digits ASCII.
   */
  private val dateFormat = SimpleDateFormat("yyyyMdd_HHmmss", Locale.US)

  /**
   * Clears pages left in the registry whenever a presenter is built.
   */
  init {
    resetState()
  }

  // Presenter

  override fun onShow() {
    // The result arrives in PermissionResultCallback, which starts the camera when permission is
    // granted and shows a snackbar otherwise.
    PermissionRequester.request(activity, activity, *permissionHelper.getRequiredPermissions())
        .subscribe(PermissionResultCallback(this))
    // The registry is pruned before counting, so the count and thumbnail use its updated contents.
    PageRegistry.removeMissing()
    val captures = PageRegistry.pages
    val captureSize = captures.size
    view.setPageCount(captureSize)
    // The thumbnail shows the last-added page, and null clears it when there are no pages.
    if (captureSize > 0) {
      view.showThumbnail(PageRegistry.pages.last().file)
    } else {
      view.showThumbnail(null)
    }
  }

  override fun onHide() {
    view.hideProgress()
    // Stops the camera when hidden; onShow starts it again through the permission flow.
    cameraController.stop()
  }

  override fun onReset() {
    view.hideProgress()
  }

  override fun onCameraViewStarted(width: Int, height: Int) {}

  override fun onCameraViewStopped() {}

  override fun onCameraFrame(inputFrame: CameraBridgeViewBase.CvCameraViewFrame): Mat {
    val frame = inputFrame.rgba()
    // Only doc mode pays for edge detection; other modes return the RGBA frame untouched.
    return if (mode == DocType.DOC) detectDocument(frame) else frame
  }

  // Public

  fun toggleFlash() {
    cameraController.toggleFlash()
    // Flash support and state are read back after toggling, so the view shows what the controller
    // accepted.
    view.setFlashVisible(cameraController.flashSupported)
    view.setFlashOn(cameraController.flashOn)
  }

  fun tapFocus() {
    cameraController.autoFocus()
  }

  fun zoomIn() {
    // Each double tap requests a fifth of the maximum zoom, so a maximum of 50 gives 10.
    setZoom(cameraController.maxZoom / 5f)
  }

  fun setZoom(zoom: Float) {
    cameraController.zoom(zoom)
  }

  fun takePicture() {
    view.hideProgress()
    // No capture starts here: the camera is switched, and once it reopens ReopenCameraCallback
    // checks it again through requestCameraReady.
    cameraController.switchCameraWithListener(ReopenCameraCallback(this))
  }

  fun setMode(mode: DocType) {
    // Only the first call applies, and it passes the same mode as both the previous and the new
    // mode.
    if (!modeLocked) {
      modeLocked = true
      this.mode = mode
      view.applyMode(mode, mode)
    }
  }

  fun changeMode(mode: DocType) {
    // With no pages the switch is immediate, and the view gets the old mode before the field
    // changes. With pages the view asks for confirmation, and the answer comes back through
    // onModeResult.
    if (PageRegistry.pages.isEmpty()) {
      view.applyMode(this.mode, mode)
      this.mode = mode
    } else {
      view.confirmModeChange(mode, this.mode)
    }
  }

  fun onBack() {
    if (PageRegistry.pages.isEmpty()) {
      view.finish()
    } else {
      // A null new mode marks leaving rather than switching, and onModeResult then finishes.
      view.confirmModeChange(null, mode)
    }
  }

  fun onModeResult(mode: DocType?) {
    // Pages are cleared in both cases, so changeMode then finds an empty registry and switches
    // directly.
    resetState()
    if (mode != null) {
      changeMode(mode)
    } else {
      view.finish()
    }
  }

  fun handleBackPressed() {
    // Photo mode always finishes. Card mode with pages ignores back, and doc mode with pages opens
    // review for a result. Every other case finishes.
    if (mode == DocType.PHOTO) {
      view.finish()
    } else if (mode == DocType.CARD && PageRegistry.pages.size > 0) {
      // Card captures pending: back is ignored
    } else if (mode == DocType.DOC && PageRegistry.pages.size > 0) {
      activity.launchActivityForResult(
          DocReviewActivity.newIntent(activity, "other", album),
          CameraConstants.requestCode)
    } else {
      view.finish()
    }
  }

  fun saveDocument() {
    // Save stays disabled until the shutter fires, when ShutterRunnable enables it again.
    view.setSaveEnabled(false)
    // The capture runs on an IO thread and is bound to the activity through LifecycleBinder.
    LifecycleBinder.bind(Observable.fromCallable(CaptureCallable(this)), activity)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe()
  }

  private fun detectDocument(frame: Mat): Mat {
    // The first pass uses the default detection, and only when it finds nothing does a second pass
    // run with the extra flag set to true.
    var quadrilateralOpt = findQuadrilateralEdge(frame, documentDetector)
    if (quadrilateralOpt == null) {
      quadrilateralOpt = findQuadrilateralEdge(frame, documentDetector, true)
    }
    // The outline is drawn in place onto the same frame, and that frame is what the preview shows.
    quadrilateralOpt?.let {
      drawEdgeQuadrilateral(frame, frame, it, cache = documentDetector)
    }
    return frame
  }

  private fun resetState() {
    PageRegistry.clearAll()
    view.setPageCount(0)
    view.showThumbnail(null)
  }

  internal fun requestCameraReady() {
    // A null camera after start means opening failed, so the presenter shows an error and stops
    // the controller.
    if (cameraController.camera == null) {
      view.showError()
      cameraController.stop()
    } else {
      // View updates go to the main thread through AppExecutors.
      AppExecutors.runOnMain(PresenterRefreshTask(this))
    }
  }

  internal fun writeCaptureFile(data: ByteArray) : File {
    val pictureFileName = "IMG_ ${dateFormat.format(Date())}.jpg"
    // Captures are stored in a hidden folder under the app cache directory.
    val captureDir = File(activity.cacheDir, ".captures")
    // This parses as (missing and not created) or not a directory, so it throws if creation fails
    // or if the path already exists as a plain file.
    if (!captureDir.exists() && !captureDir.mkdirs() || !captureDir.isDirectory) {
      throw IllegalStateException("Couldn't create capture directory")
    }
    val pictureFile = File(captureDir, pictureFileName)
    // A failed write also surfaces as IllegalStateException, which PictureCallbackImpl catches and
    // reports.
    if(!FileUtils.tryWriteFile(pictureFile, data)) {
      throw IllegalStateException("Couldn't write picture data to disk")
    }
    return pictureFile
  }

  internal fun addCapture(file: File) {
    PageRegistry.pages.add(Page2(file, null))
    view.setPageCount(PageRegistry.pages.size)
    view.showThumbnail(file)

    // In card mode, once two or more pages exist, every capture opens review.
    if (mode == DocType.CARD && PageRegistry.pages.size >= 2) {
      activity.launchActivity(DocReviewActivity.newIntent(activity, "test", album, "New Document"))
    }
  }

  internal fun saveToManifest(file: File) {
    // The manifest is loaded on an IO thread, and ManifestCallback imports the file into the
    // album's folder.
    manifest.toObservable()
        .subscribeOn(Schedulers.io())
        .subscribe(ManifestCallback(this, file))
  }
}
