/*
 * Connects a CameraController to OpenCV's camera view. startPreview asks the controller for a
 * camera, onCameraReady reports the preview size and then passes on each preview frame, and
 * stopPreview stops the controller and reports the stop.
 */
package com.galtetor.app.thirdparty.opencv;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import org.opencv.android.CameraBridgeViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.CameraController;

/**
 * The document camera's preview: runs the camera through the app's CameraController and passes its
 * preview frames to the OpenCV listener.
 */
public class OpenCvSurfaceView extends CameraBridgeViewBase {
    private CameraController cameraController;

    public OpenCvSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    public void startPreview() {
        if (cameraController == null) {
            return;
        }
        cameraController.startWithListener(new Function1<Camera, Unit>() {
            @Override
            public Unit invoke(Camera camera) {
                onCameraReady(camera);
                // A Kotlin Function1 implemented in Java must return Unit.INSTANCE.
                return Unit.INSTANCE;
            }
        });
    }

    public void stopPreview() {
        if (cameraController != null) {
            cameraController.stop();
        }
        // Runs even without a controller, so the stop is always reported.
        deliverStopped();
    }

    private void onCameraReady(Camera camera) {
        // The size is read once and captured, so every frame is reported with the size in force
        // when the preview started.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        deliverStarted(size.width, size.height);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                deliverFrame(data, size.width, size.height);
            }
        });
        camera.startPreview();
    }
}
