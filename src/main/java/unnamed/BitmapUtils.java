/*
 * Static bitmap helpers for saving, rotating, blurring and measuring images. Both save methods
 * compress the whole bitmap into memory first and create the file only after compression succeeds;
 * one writes the bytes through an encrypted writer and the other writes them unchanged. rotate
 * delegates to rotateRecycling with recycling on. blur shrinks the image, then runs a horizontal
 * and a vertical stack blur pass over its pixels. getImageBounds reads only the image header, so
 * no pixel memory is allocated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Returns true only when compression, writing and the disk sync all complete; every other path
     * ends at the final return false.
     */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        ByteArrayOutputStream loadStream = null;
        FileOutputStream saveStream = null;
        EncryptingOutputStream out = null;

        try {
            loadStream = new ByteArrayOutputStream();
            // When compress reports failure, nothing is written, the file is left untouched and
            // the method returns false.
            if (bitmap.compress(format, quality, loadStream)) {
                if (!file.exists()) {
                    // Creates any missing parent directories so the new file can be created inside
                    // them.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                // The compressed bytes go through the encrypted writer
                saveStream = new FileOutputStream(file);
                out = EncryptedStreams.openEncryptedWriter(saveStream);
                out.write(loadStream.toByteArray());
                saveStream.flush();
                saveStream.getFD().sync(); // ensure the bytes are written to disk
                return true;
            }
        } catch (Throwable t) {
            // any failure, including OutOfMemoryError, is reported as not saved
        } finally {
            IoUtils.closeQuietly(loadStream);
            IoUtils.closeQuietly(saveStream);
            IoUtils.closeQuietly(out);
        }

        // Reached when compress returned false or when anything in the try block threw.
        return false;
    }

    /**
     * Same steps as saveBitmap, except the compressed bytes are not wrapped by the encrypted
     * writer.
     */
    public static boolean saveBitmapWithoutBuffer(Bitmap bitmap, Bitmap.CompressFormat format, int quality, File file) {
        ByteArrayOutputStream loadStream = null;
        FileOutputStream saveStream = null;

        try {
            loadStream = new ByteArrayOutputStream();
            if (bitmap.compress(format, quality, loadStream)) {
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                // The compressed bytes are written to the file as they are
                saveStream = new FileOutputStream(file);
                saveStream.write(loadStream.toByteArray());
                saveStream.flush();
                saveStream.getFD().sync(); // ensure the bytes are written to disk
                return true;
            }
        } catch (Throwable t) {
            // catch all Throwables, including OutOfMemoryError
        } finally {
            IoUtils.closeQuietly(loadStream);
            IoUtils.closeQuietly(saveStream);
        }

        return false;
    }

    /**
     * Returns a rotated copy of the provided bitmap. <code>null</code> will be returned if the provided image is
     * <code>null</code>.
     *
     * @throws OutOfMemoryError
     */
    public static Bitmap rotate(Bitmap inImage, float amount) throws OutOfMemoryError {
        return rotateRecycling(inImage, amount, true);
    }

    /**
     * Returns a rotated bitmap. <code>null</code> will be returned if the provided image is <code>null</code>.
     *
     * @param inImage Image to be rotated
     * @param amount  rotation amount in degrees
     * @param recycle <code>true</code> will recycle the provided image
     * @throws OutOfMemoryError
     */
    public static Bitmap rotateRecycling(Bitmap inImage, float amount, boolean recycle) throws OutOfMemoryError {
        // A null image or a zero angle returns the input itself, and it is never recycled on this
        // path, even when recycle is true.
        if (inImage == null || amount == 0)
            return inImage;

        int width = inImage.getWidth();
        int height = inImage.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(amount);
        // The output size follows the rotated bounds, so a 400x300 image turned by 90 degrees
        // comes back as 300x400. The true flag turns on filtering for the resampling.
        Bitmap result = Bitmap.createBitmap(inImage, 0, 0, width, height, matrix, true);

        // The input is recycled only when a separate bitmap was produced, so the bitmap being
        // returned is never recycled.
        if (recycle && result != inImage) {
            inImage.recycle();
        }

        return result;
    }

    /**
     * Stack blur of a downscaled copy of the provided bitmap.
     *
     * @param inSampleSize Downscale factor applied before blurring.
     * @param radius       Blur radius
     */
    public static Bitmap blur(Bitmap inImage, int inSampleSize, int radius, boolean recycle) {
        // Make sure sample size is at least 1
        inSampleSize = Math.max(inSampleSize, 1);

        // Blur radius must be at least 1
        if (radius < 1)
            return inImage;

        // Integer division sets the new size, so 1000x800 with sample size 4 becomes 250x200. The
        // returned blur keeps this smaller size, not the input size.
        Bitmap inDownSized = Bitmap.createScaledBitmap(inImage, inImage.getWidth() / inSampleSize, inImage.getHeight() / inSampleSize, false);
        if (recycle && inDownSized != inImage) {
            inImage.recycle();
        }

        int w = inDownSized.getWidth();
        int h = inDownSized.getHeight();
        int[] currentPixels = new int[w * h];
        inDownSized.getPixels(currentPixels, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // Window width in pixels. With radius 2 it is 5, and the weights are 1,2,3,2,1.
        int div = radius + radius + 1;

        int acc_rsum;
        int acc_gsum;
        int acc_bsum;
        int pixel;
        int[] current_r = new int[wh];
        int[] current_g = new int[wh];
        int[] current_b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum is (radius+1)^2, the total of the triangular weights. For radius 2 that is 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // Lookup table that turns a weighted sum into an average. A channel sum is at most
        // 255*divsum, so every index stays inside the table. For example, five pixels of value 100
        // give a sum of 900, and dv[900] is 100.
        int[] dv = new int[256 * divsum];

        for (int i = 0; i < 256 * divsum; i++) {
            dv[i] = (i / divsum);
        }

        int yw = 0;
        int yi = 0;
        // Circular buffer holding the RGB values of the div pixels currently in the window.
        int[][] stack = new int[div][3];
        int stackpointer;

        int rbs;
        int r1 = radius + 1;
        int routsum;
        int goutsum;
        int boutsum;
        int rinsum;
        int ginsum;
        int binsum;

        for (int y = 0; y < h; y++) {
            acc_rsum = acc_gsum = acc_bsum = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;

            // Fills the window for the row's first pixel. Indices left of 0 clamp to column 0 and
            // indices past the end clamp to the last column. The out sums hold the left half
            // including the centre, and the in sums hold the right half.
            for (int i = -radius; i <= radius; i++) {
                pixel = currentPixels[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);
                rbs = r1 - Math.abs(i);
                acc_rsum += sir[0] * rbs;
                acc_gsum += sir[1] * rbs;
                acc_bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }

            // The stack pointer marks the centre entry of the circular buffer.
            stackpointer = radius;

            for (int x = 0; x < w; x++) {
                // Writes the weighted average for this pixel. The window is then slid one pixel to
                // the right.
                current_r[yi] = dv[acc_rsum];
                current_g[yi] = dv[acc_gsum];
                current_b[yi] = dv[acc_bsum];

                acc_rsum -= routsum;
                acc_gsum -= goutsum;
                acc_bsum -= boutsum;

                // This is the left-most entry in the window. Its values leave the out sums, and
                // the slot is reused for the incoming right-most pixel.
                int[] sir = stack[((stackpointer - radius) + div) % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (y == 0) {
                    // The column that enters next is the same for every row, so it is worked out
                    // only on the first row. It is clamped to the last column.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }

                pixel = currentPixels[yw + vmin[x]];

                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                acc_rsum += rinsum;
                acc_gsum += ginsum;
                acc_bsum += binsum;

                // The pixel that becomes the new centre moves from the in sums to the out sums,
                // which keeps the triangular weights in line.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                ++yi;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++) {
            acc_rsum = acc_gsum = acc_bsum = rinsum = ginsum = binsum = routsum = goutsum = boutsum = 0;
            // yp starts radius rows above the top. Math.max clamps those reads to row 0.
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;

                int[] sir = stack[i + radius];

                sir[0] = current_r[yi];
                sir[1] = current_g[yi];
                sir[2] = current_b[yi];

                rbs = r1 - Math.abs(i);

                acc_rsum += current_r[yi] * rbs;
                acc_gsum += current_g[yi] * rbs;
                acc_bsum += current_b[yi] * rbs;

                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }

                // Stops yp once i reaches the last row index, so an image shorter than the radius
                // repeats its last row instead of reading past it.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps each pixel's original alpha byte and replaces only RGB. currentPixels can
                // be overwritten here because this pass reads only the per-channel arrays.
                currentPixels[yi] = 0xff000000 & currentPixels[yi] | (dv[acc_rsum] << 16) | (dv[acc_gsum] << 8) | dv[acc_bsum];

                acc_rsum -= routsum;
                acc_gsum -= goutsum;
                acc_bsum -= boutsum;

                int[] sir = stack[((stackpointer - radius) + div) % div];

                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];

                if (x == 0) {
                    // Stored as a row offset (row times w) so it can be added straight to x. It
                    // reuses vmin after the horizontal pass has finished with it.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                pixel = x + vmin[y];

                sir[0] = current_r[pixel];
                sir[1] = current_g[pixel];
                sir[2] = current_b[pixel];

                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];

                acc_rsum += rinsum;
                acc_gsum += ginsum;
                acc_bsum += binsum;

                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];

                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];

                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];

                yi += w;
            }
        }

        // The blur result is written back into the downscaled bitmap, which is then returned.
        inDownSized.setPixels(currentPixels, 0, w, 0, 0, w, h);
        return inDownSized;
    }

    public static Rect getImageBounds(InputStream imageStream) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is read, and the stream is advanced, so decoding the pixels needs a new
        // stream. If decoding fails, outWidth and outHeight are -1.
        BitmapFactory.decodeStream(imageStream, null, options);

        return new Rect(0, 0, options.outWidth, options.outHeight);
    }
}
