// Stand-in for OpenCV's Android camera view base (the served desktop OpenCV has no Android part):
// turns each NV21 preview frame into a frame for the listener and draws the Mat it returns.
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public abstract class CameraBridgeViewBase extends SurfaceView {
    public interface CvCameraViewFrame {
        Mat rgba();

        Mat gray();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    private CvCameraViewListener2 listener;
    private Bitmap cache;

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
    }

    protected void deliverStarted(int width, int height) {
        if (listener != null) {
            listener.onCameraViewStarted(width, height);
        }
    }

    protected void deliverStopped() {
        if (listener != null) {
            listener.onCameraViewStopped();
        }
        if (cache != null) {
            cache.recycle();
            cache = null;
        }
    }

    /** Hands one NV21 preview frame to the listener and draws what it returns. */
    protected void deliverFrame(byte[] nv21, int width, int height) {
        final Mat yuv = new Mat(height + height / 2, width, CvType.CV_8UC1);
        yuv.put(0, 0, nv21);
        final Mat rgba = new Mat();
        Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV21, 4);
        CvCameraViewFrame frame = new CvCameraViewFrame() {
            @Override
            public Mat rgba() {
                return rgba;
            }

            @Override
            public Mat gray() {
                return yuv.submat(0, height, 0, width);
            }
        };
        Mat shown = listener != null ? listener.onCameraFrame(frame) : rgba;
        if (shown != null) {
            draw(shown);
        }
        rgba.release();
        yuv.release();
    }

    private void draw(Mat mat) {
        // The cache is resized to whatever Mat comes back, while OpenCV's base keeps a frame-sized
        // cache and skips drawing a Mat whose size differs.
        if (cache == null || cache.getWidth() != mat.cols() || cache.getHeight() != mat.rows()) {
            cache = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        }
        Utils.matToBitmap(mat, cache);
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // The frame is stretched over the whole surface, whereas OpenCV's base clears the
            // canvas first and draws the bitmap centred, scaled only when its scale is set.
            canvas.drawBitmap(cache, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
