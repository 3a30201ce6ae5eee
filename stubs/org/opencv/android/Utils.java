// Stand-in for OpenCV's Android Utils (the served desktop OpenCV has no Android part): converts
// between a Bitmap and an RGBA Mat (CV_8UC4); a Mat of 1 or 3 channels is widened to RGBA.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class Utils {
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels gives unpremultiplied ARGB, so the Mat gets straight alpha; OpenCV's
        // bitmapToMat without unPremultiplyAlpha copies the premultiplied bytes as they are.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        if (mat.rows() != bitmap.getHeight() || mat.cols() != bitmap.getWidth()) {
            // Sizes that differ throw IllegalArgumentException here, where OpenCV's own
            // matToBitmap throws a CvException.
            throw new IllegalArgumentException("Mat and Bitmap sizes differ");
        }
        Mat rgbaMat = mat;
        if (mat.channels() == 1) {
            rgbaMat = new Mat();
            Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_GRAY2RGBA);
        } else if (mat.channels() == 3) {
            rgbaMat = new Mat();
            Imgproc.cvtColor(mat, rgbaMat, Imgproc.COLOR_RGB2RGBA);
        }
        byte[] rgba = new byte[(int) rgbaMat.total() * 4];
        rgbaMat.get(0, 0, rgba);
        if (rgbaMat != mat) {
            rgbaMat.release();
        }
        int[] pixels = new int[rgba.length / 4];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (rgba[i * 4 + 3] & 0xff) << 24 | (rgba[i * 4] & 0xff) << 16
                    | (rgba[i * 4 + 1] & 0xff) << 8 | (rgba[i * 4 + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
