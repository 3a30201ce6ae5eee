package com.galtetor.app.thirdparty.opencv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.CameraController;
import unnamed.CameraReadyListener;
import unnamed.Logger;
import unnamed.fjg;
import unnamed.fji;

/**
 * Camera preview of the document camera. The camera opened by the {@link CameraController} fills
 * an off-screen texture; each preview frame goes as RGBA to the {@link fji} listener, and the frame
 * it returns is drawn on this surface.
 */
public class OpenCvSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback, CameraReadyListener {
    private CameraController cameraController;
    private fji listener;
    private SurfaceTexture previewTexture;
    private Bitmap frameBitmap;
    private boolean previewing;

    public OpenCvSurfaceView(Context context) {
        this(context, null);
    }

    public OpenCvSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCvCameraViewListener(fji listener) {
        this.listener = listener;
    }

    public void setCameraController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    public void startPreview() {
        if (cameraController == null || previewing) {
            return;
        }
        previewing = cameraController.start(this);
    }

    public void stopPreview() {
        if (!previewing) {
            return;
        }
        previewing = false;
        Camera camera = cameraController == null ? null : cameraController.getCamera();
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        if (listener != null) {
            listener.k();
        }
    }

    @Override
    public void onCameraReady(Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            if (previewTexture == null) {
                previewTexture = new SurfaceTexture(10);
            }
            camera.setPreviewTexture(previewTexture);
        } catch (IOException e) {
            Logger.error(e, "Couldn't attach the camera preview");
            return;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        if (listener != null && size != null) {
            listener.a(size.width, size.height);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!previewing || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Mat yuv = new Mat(size.height + size.height / 2, size.width, CvType.CV_8UC1);
        yuv.put(0, 0, data);
        final Mat rgba = new Mat();
        Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV21, 4);
        yuv.release();
        Mat shown = listener == null ? rgba : listener.a(new fjg() {
            @Override
            public Mat a() {
                return rgba;
            }
        });
        if (shown != null) {
            drawFrame(shown);
        }
        if (shown != rgba) {
            rgba.release();
        }
    }

    private void drawFrame(Mat frame) {
        int width = frame.cols();
        int height = frame.rows();
        if (frameBitmap == null || frameBitmap.getWidth() != width || frameBitmap.getHeight() != height) {
            frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Mat rgba = frame;
        if (frame.channels() != 4) {
            rgba = new Mat();
            Imgproc.cvtColor(frame, rgba, frame.channels() == 1 ? Imgproc.COLOR_GRAY2RGBA : Imgproc.COLOR_RGB2RGBA);
        }
        byte[] pixels = new byte[width * height * 4];
        rgba.get(0, 0, pixels);
        if (rgba != frame) {
            rgba.release();
        }
        frameBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        getHolder().unlockCanvasAndPost(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
    }
}
