/*
 * Glide transformation that crops and straightens a bitmap to a detected document quadrilateral
 * and applies the rotation, by passing its values and Glide's pool to documentTransform.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class DocumentDetectionTransformation(
    private val rotation: Int,
    private val quad: NormalizedQuadrilateral,
    private val context: Context
) : BitmapTransformation(context) {

    override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are ignored; the output size comes from the transform.
        return documentTransform(rotation, quad, bitmap, pool)
    }

    override fun getId(): String {
        // The id includes both rotation and quad, so each combination gets its own Glide cache
        // entry.
        return "DocumentDetectionTransformation(rotation=$rotation, quad=$quad)"
    }
}
