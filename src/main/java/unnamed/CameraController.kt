package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.OrientationEventListener
import android.view.Surface
import android.view.WindowManager

/**
 * Reusable component that eases camera management.
 */
class CameraController(private val context: Context) {
  companion object {
    /**
     * Shared by all instances. The scan runs while no back camera is known, so it repeats on
     * devices that have none.
     */
    private var backCameraId = -1
    private var frontCameraId = -1

    /**
     * Lets the orientation listener write the private orientation field.
     */
    internal fun setOrientation(controller: CameraController, value: Int) {
      controller.orientation = value
    }
  }

  var camera: Camera? = null
    private set

  private var orientation: Int = 0
  private val orientationListener = CameraOrientationListener(this, context)

  /** Number of cameras found (back and front). */
  val cameraCount: Int
    get() {
      // Ranges from 0 to 2, since only one camera per facing is kept.
      var count = 0
      if (backCameraId >= 0) {
        count++
      }
      if (frontCameraId >= 0) {
        count++
      }
      return count
    }

  var flashSupported: Boolean = false
    private set

  /** Current flash on/off state for the active camera. */
  var flashOn: Boolean = false
    private set

  private var cameraId: Int = 0

  private val lock = Any()

  /** Current zoom level. */
  private var zoomLevel: Int = 0

  init {
    val cameraInfo = Camera.CameraInfo()
    if (backCameraId == -1) {
      for (i in 0..Camera.getNumberOfCameras() - 1) {
        Camera.getCameraInfo(i, cameraInfo)
        // Keeps the first camera of each facing and stops scanning once both are found.
        if (backCameraId == -1 && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
          backCameraId = i
        } else if (frontCameraId == -1 && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          frontCameraId = i
        }
        if (backCameraId != -1 && frontCameraId != -1) {
          break
        }
      }
    }

    // assume starting with back facing camera
    cameraId = backCameraId

    flashOn = false
    zoomLevel = 0

    // Starts listening at construction, before start is ever called.
    orientationListener.enable()
  }

  /** Max supported zoom value. */
  var maxZoom: Int = 0
    private set

  /** Whether zoom is supported on the active camera. */
  var zoomSupported: Boolean = false
    private set

  /**
   * Starts the controller. Initializes the opening of the camera.
   */
  fun start(listener: CameraReadyListener?): Boolean {
    return startCamera(listener, null)
  }

  fun startWithListener(listener: (Camera) -> Unit) = start(CameraOpenCallback(listener))

  /**
   * Starts the controller. Initializes the opening of the camera.
   */
  @Synchronized fun startCamera(listener: CameraReadyListener? = null, targetPixelSize: PixelSize? = null): Boolean {
    // Stays -1 when no back camera was found, and also after switching to a missing front camera.
    if (cameraId == -1) {
      // missing camera
      return false
    }

    // Any held camera is released first so Camera.open gets a free device.
    if (camera != null) {
      releaseCamera()
    }

    try {
      if (!openCamera(cameraId)) {
        return false
      }

      camera?.let {
        orientationListener.enable()

        // load parameters
        val params = it.parameters ?: return false

        // preview size
        params.supportedPreviewSizes?.let {
          // With a target, shrinks toward it (see computePreviewSize); without one, takes the
          // largest area.
          val pickedSize: Camera.Size? = if (targetPixelSize != null) pickPreviewSize(it, targetPixelSize) else pickLargestSize(it)
          pickedSize?.let {
            params.setPreviewSize(it.width, it.height)
          }
        }

        // picture size
        params.supportedPictureSizes?.let {
          pickLargestSize(it)?.let {
            params.setPictureSize(it.width, it.height)
          }
        }

        // getParameters returns a copy, so the edits only take effect once it is written back
        // here.
        it.parameters = params

        applyDisplayOrientation(context, it)

        // zoom if supported
        if (!params.isZoomSupported) {
          zoomSupported = false
        } else {
          maxZoom = params.maxZoom
          zoomSupported = true
        }

        // flash if supported
        val flashModes = params.supportedFlashModes
        // Needs the system feature and at least one mode besides "off": ["off"] gives false,
        // ["off","torch"] gives true.
        flashSupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) &&
          flashModes != null && (flashModes.size > 1 || flashModes[0] != "off")
        // A freshly opened camera starts with flash off.
        flashOn = false

        listener?.onCameraReady(it)
        return true
      }
    } catch (t: Throwable) {
      // Any failure stops the orientation listener, releases the camera and returns false.
      Logger.error(t, "Couldn't initialize camera")

      orientationListener.disable()

      releaseCamera()
    }

    return false
  }

  private fun applyDisplayOrientation(context: Context, camera: Camera) {
    val cameraInfo = getCameraInfo()

    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val degrees = when (wm.defaultDisplay.rotation) {
      Surface.ROTATION_90 -> 90
      Surface.ROTATION_180 -> 180
      Surface.ROTATION_270 -> 270
      else -> 0
    }

    // Front cameras are mirrored, so the sensor angle is added rather than subtracted. Example:
    // front sensor 270 with display 90 gives 0; back sensor 90 with display 0 gives 90.
    val finalDegrees: Int = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      (360 - (degrees + cameraInfo.orientation) % 360) % 360
    } else {
      (cameraInfo.orientation - degrees + 360) % 360
    }

    camera.setDisplayOrientation(finalDegrees)
  }

  private fun pickLargestSize(sizes: List<Camera.Size>): Camera.Size? {
    var largest: Camera.Size? = null
    var largestSize = 0
    for (size in sizes) {
      // Ties keep the earlier size, and an empty list returns null.
      val computed = size.width * size.height
      if (computed > largestSize) {
        largest = size
        largestSize = computed
      }
    }
    return largest
  }

  private fun pickPreviewSize(sizes: List<Camera.Size>, size: PixelSize?): Camera.Size? {
    var preview: Camera.Size? = null
    for (cameraSize in sizes) {
      preview = computePreviewSize(cameraSize, preview, size)
    }
    return preview
  }

  private fun computePreviewSize(cameraSize: Camera.Size, currentBest: Camera.Size?, target: PixelSize?): Camera.Size? {
    val validSize = currentBest
    // the first size is always taken as a starting point
    if (validSize == null) {
      return cameraSize
    }
    // Replaces the best only with a size smaller in both dimensions and still strictly above the
    // target in both. For target 1280x720 with best 1920x1080, 1440x810 is taken but 1280x960 is
    // not.
    if (cameraSize.width < validSize.width && cameraSize.height < validSize.height) {
      val insufficientSize = target != null && (cameraSize.width <= target.width || cameraSize.height <= target.height)
      if (!insufficientSize) {
        return cameraSize
      }
    }
    return validSize
  }

  /**
   * Stops the controller. Shuts down and releases camera resources.
   */
  fun stop() {
    // Stops orientation updates first; the finally block releases the camera even if stopPreview
    // throws.
    orientationListener.disable()

    if (camera != null) {
      try {
        camera?.stopPreview()
        camera?.setPreviewCallback(null)
      } finally {
        releaseCamera()
      }
    }
  }

  /**
   * Toggles flash if supported on the active camera.
   */
  fun toggleFlash() {
    if (camera != null && flashSupported) {
      try {
        val params = camera!!.parameters
        // switch state
        val on = !flashOn
        params.flashMode = if (on) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
        camera!!.parameters = params
        // Updated only after the parameters were applied. On failure, flash stays off until
        // startCamera recomputes support.
        flashOn = on
      } catch (t: Throwable) {
        Logger.warn(t, "Couldn't toggle flash")
        flashSupported = false
        flashOn = false
      }
    }
  }

  /**
   * Changes the camera's zoom level. Should only be called in between [start] and [stop].
   */
  fun zoom(zoomDelta: Float) {
    if (camera != null && zoomSupported) {
      try {
        // zoom
        val params = camera!!.parameters

        // The delta is rounded up and then clamped to [0, maxZoom]. From level 3, 1.2 gives 5,
        // -0.5 gives 3 and -1.5 gives 2.
        zoomLevel = Math.max(0, Math.min(zoomLevel + Math.ceil(zoomDelta.toDouble()), maxZoom.toDouble()).toInt())
        params.zoom = zoomLevel

        camera!!.parameters = params
      } catch (e: Exception) {
        Logger.error(e, "Couldn't zoom in")
      }

    }
  }

  /**
   * Triggers an auto focus event.
   */
  fun autoFocus() {
    if (camera != null) {
      try {
        camera!!.autoFocus(null)
      } catch (t: Throwable) {
        Logger.error(t, "Failed to auto focus")
      }

    }
  }

  fun switchCameraWithListener(listener: (Camera) -> Unit) = switchCamera(CameraSwitchCallback(listener))

  /**
   * Switch between supported cameras.
   */
  fun switchCamera(listener: CameraReadyListener?) {
    // Toggles between facings. With no front camera the next start returns false, and the
    // following toggle returns to the back camera.
    cameraId = if (cameraId == backCameraId)
      frontCameraId
    else
      backCameraId

    releaseCamera()

    // The Boolean result is ignored here; the listener is called only on success.
    startCamera(listener, null)
  }

  /**
   * Takes a picture.
   */
  fun takePicture(preview: Int, shutterCallback: Camera.ShutterCallback?, pictureCallback: Camera.PictureCallback) {
    if (camera == null) {
      return
    }

      try {
        val params = camera!!.parameters

        // Writes the JPEG rotation only when the orientation is known.
        applyRotation(params)

        camera!!.parameters = params
        camera!!.startPreview()
        camera!!.autoFocus(AutoFocusShutter(this, shutterCallback, pictureCallback))
      } catch (e: RuntimeException) {
        Logger.error(e, "Unable to take picture")
      }
  }

  /**
   * Opens the camera at the specified index
   *
   * @param i the integer order position of the camera to open
   * @return True if successful, false otherwise
   */
  private fun openCamera(i: Int): Boolean {
    // Open and release share lock, which is a separate monitor from the one @Synchronized
    // startCamera uses.
    synchronized(lock) {
          try {
            camera = Camera.open(i)
            return true
          } catch (t: Throwable) {
            Logger.error(t, "Could not open camera")
          }

          return false
    }
  }

  /**
   * Releases the active camera, if any.
   */
  private fun releaseCamera(): Boolean {
    try {
      synchronized(lock) {
        val temp = camera
        // Cleared before release, so camera is null even if release throws.
        camera = null
        temp?.release()
        return true
      }
    } catch (t: Throwable) {
      Logger.error(t, "Unable to release camera")
      return false
    }
  }

  /**
   * Retrieves the rotation required to be applied to a bitmap so that it is
   * at the native rotation to save.
   */
  fun computeRotation(cameraInfo: Camera.CameraInfo? = getCameraInfo()): Int? {
    val mOrientation = orientation
    // cameraInfo is null only when a caller passes null explicitly.
    if (cameraInfo == null || mOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
      return null
    }
    // Rounds to the nearest multiple of 90: 44 gives 0, 45 gives 90 and 350 gives 360, which the %
    // 360 below brings back to 0.
    val orientation = (mOrientation + 45) / 90 * 90
    val rotation: Int
    // Example: front sensor 270 with device 90 gives 180; back sensor 90 with device 0 gives 90.
    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      rotation = (cameraInfo.orientation - orientation + 360) % 360
    } else { // back-facing camera
      rotation = (orientation + cameraInfo.orientation) % 360
    }
    return rotation
  }

  fun getRequiredRotation() = computeRotation()

  private fun applyRotation(params: Camera.Parameters?) {
    params?.let {
      computeRotation()?.let {
        params.setRotation(it)
      }
    }
  }

  private fun getCameraInfo(): Camera.CameraInfo {
    val cameraInfo = Camera.CameraInfo()
    // Reads the info for the current cameraId on every call.
    Camera.getCameraInfo(cameraId, cameraInfo)
    return cameraInfo
  }
}
