/*
 * Warps a bitmap to a normalized quadrilateral with OpenCV, turns the Mat back into a bitmap
 * (reusing a pooled one when possible), then rotates it.
 */
package unnamed

import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import org.opencv.android.Utils
import org.opencv.core.Mat

fun documentTransform(rotation: Int, quad: NormalizedQuadrilateral, original: Bitmap, pool: BitmapPool? = null): Bitmap {
    // A bitmap with no config falls back to RGB_565 for the output.
    val config = original.config ?: Bitmap.Config.RGB_565
    val destMat = Mat()

    Utils.bitmapToMat(original, destMat)

    // For 90 or 270 the sides are swapped: a 4000x3000 bitmap at rotation 90 scales the quad to
    // 3000 by 4000.
    val width = if (rotation % 180 == 0) original.width else original.height
    val height = if (rotation % 180 == 0) original.height else original.width
    val matQuad = quad.toScaledQuadrilateral(width, height)

    // The transform writes back into the same Mat, so its size after this call sets the output
    // size.
    perspectiveTransform(destMat, destMat, matQuad)

    // Tries the pool first, then a new bitmap, and if both give null it returns the input
    // unchanged.
    val output = pool?.get(destMat.cols(), destMat.rows(), config)
            ?: Bitmap.createBitmap(destMat.cols(), destMat.rows(), config)
            ?: return original
    Utils.matToBitmap(destMat, output)

    // Rotation happens only for positive values; if rotate returns null, the unrotated original is
    // returned, not the warped output.
    return if (rotation > 0) BitmapUtils.rotate(output, rotation.toFloat()) ?: original else output
}
