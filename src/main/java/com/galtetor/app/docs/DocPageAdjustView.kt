/*
 * Shows a page image under an adjustable four-corner crop outline and lets the user drag the
 * corners. The corners live in one float array in view coordinates: setQuadrilateral fills it from
 * normalized image coordinates, touches edit it, and getQuadrilateral converts it back.
 * getDrawMatrix builds the image-to-view mapping from fit-to-view scaling, the current rotation
 * and a centering translation, and applyDrawMatrix installs that mapping as the image matrix.
 * setRotationTo re-maps the corners around a rotation change so they stay on the same image spot.
 */
package com.galtetor.app.docs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.pow
import kotlin.math.sqrt

import unnamed.NormalizedQuadrilateral
import org.opencv.core.Point
import unnamed.dpToPx

class DocPageAdjustView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {
    // 4 coordinates defining the quadrilateral: top left, top right, bottom left, bottom right
    private val topLeftXIndex = 6
    private val topLeftYIndex = 7
    private val topRightXIndex = 4
    private val topRightYIndex = 5
    /**
     * Slots run bottom-left, bottom-right, top-right, top-left, so addPolygon walks the corners in
     * that order and closes back to bottom-left; each corner's x index is even and its y is at x +
     * 1.
     */
    private val bottomLeftXIndex = 0
    private val bottomLeftYIndex = 1
    private val bottomRightXIndex = 2
    private val bottomRightYIndex = 3

    private val handleColor = 0xff00aeef.toInt()
    private val activeHandleColor = 0xff80dcff.toInt()
    /**
     * Holds the x index (0, 2, 4 or 6) of the handle being dragged, or null when no handle is
     * selected; moveActivePoint writes to that slot and the next one.
     */
    private var activePoint = null as Int?
    private val points = FloatArray(8)

    private val path = Path()
    private val shadePaint = Paint()
    private val outlinePaint = Paint()
    private val handlePaint = Paint()
    /**
     * Scratch buffer for Matrix.getValues, overwritten by each call to getTranslation or
     * getBitmapDimensions.
     */
    private val matrixValues = FloatArray(9)

    // used to handle rotations
    private val rotationMatrix = Matrix()
    /**
     * Degrees. Whenever the integer part is not a multiple of 180, as with 90 or 270,
     * getBitmapDimensions and getDrawMatrix swap the image's width and height.
     */
    private var rotation = 0f
    private val baseMatrix = Matrix() // matrix used by draw matrix
    private val translationMatrix = Matrix() // translation component of draw matrix

    private var handleRadius = 0f

    init {
        handleRadius = context.dpToPx(6f)

        shadePaint.color = 0x33000000 // semi-transparent black
        shadePaint.style = Paint.Style.FILL
        shadePaint.isAntiAlias = true

        outlinePaint.color = handleColor
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = context.dpToPx(2f)
        outlinePaint.isAntiAlias = true
        outlinePaint.strokeJoin = Paint.Join.ROUND

        handlePaint.color = handleColor
        handlePaint.style = Paint.Style.FILL
        handlePaint.isAntiAlias = true

        // With EVEN_ODD, the polygon becomes a hole inside the canvas rectangle when both are in
        // one path, so only the area outside the crop outline is shaded.
        path.fillType = Path.FillType.EVEN_ODD

        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // fill shaded area
        path.reset()
        addCanvasRect(path, canvas)
        addPolygon(path, points)
        canvas.drawPath(path, shadePaint)

        // outline the crop polygon
        path.reset()
        // The reset is needed first, or the stroke would also trace the canvas rectangle added
        // above.
        addPolygon(path, points)
        canvas.drawPath(path, outlinePaint)

        // draw handles
        for (i in points.indices step 2) {
            // i is each corner's x index, so it equals activePoint only for the dragged handle.
            handlePaint.color = if (i == activePoint) activeHandleColor else handleColor
            canvas.drawCircle(points[i], points[i + 1], handleRadius, handlePaint)
        }
    }

    private fun getTranslation(matrix: Matrix): Pair<Float, Float> {
        matrix.getValues(matrixValues)
        // Indices 2 and 5 are the x and y translation in Matrix's row-major 3x3 value layout.
        return matrixValues[2] to matrixValues[5]
    }

    private fun getBitmapDimensions(matrix: Matrix = imageMatrix): Pair<Int, Int> {
        matrix.getValues(matrixValues)
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // A 1000x2000 drawable at rotation 90 gives (2000, 1000); at 0 or 180 it gives (1000,
        // 2000).
        return if (rotation.toInt() % 180 != 0) {
            height to width
        } else {
            width to height
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        var result = false
        val matrix = Matrix()
        matrix.set(baseMatrix)
        matrix.postConcat(rotationMatrix)
        val translation = getTranslation(matrix)
        val event = floatArrayOf(e.x, e.y)

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                selectNearestPoint(event[0], event[1])
                result = true
            }
            MotionEvent.ACTION_MOVE -> {
                // The touch position is stored as given, in view coordinates; with no selected
                // handle this does nothing.
                moveActivePoint(event[0], event[1])
                // Keeps the parent from taking over the gesture while a corner is dragged; this is
                // released again on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
                result = true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                activePoint = null
                parent.requestDisallowInterceptTouchEvent(false)
                result = true
            }
        }

        if (result) {
            // Redraws after every handled action so the outline and handle colors follow the
            // touch.
            postInvalidate()
        }
        return result
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable != null) {
            applyDrawMatrix()
        }
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        applyDrawMatrix()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        applyDrawMatrix()
    }

    /**
     * A drawable must be set, because getBitmapDimensions reads its size. Example: a 1000x2000
     * image at rotation 0 turns tl (0.1, 0.2) into (100, 400) before the draw matrix maps that
     * point to view coordinates.
     */
    fun setQuadrilateral(q: NormalizedQuadrilateral) {
        // from bitmap normalized coordinates to canvas coordinates
        // set the views points
        val (width, height) = getBitmapDimensions()
        points[topLeftXIndex] = (q.tl.x * width).toFloat()
        points[topLeftYIndex] = (q.tl.y * height).toFloat()
        points[topRightXIndex] = (q.tr.x * width).toFloat()
        points[topRightYIndex] = (q.tr.y * height).toFloat()
        points[bottomLeftXIndex] = (q.bl.x * width).toFloat()
        points[bottomLeftYIndex] = (q.bl.y * height).toFloat()
        points[bottomRightXIndex] = (q.br.x * width).toFloat()
        points[bottomRightYIndex] = (q.br.y * height).toFloat()
        getDrawMatrix()?.mapPoints(points)
    }

    fun getQuadrilateral(): NormalizedQuadrilateral {
        // from canvas coordinates to bitmap normalized coordinates
        val (width, height) = getBitmapDimensions()
        // Converts the shared points array in place and maps it back to canvas coordinates before
        // returning. A zero width or height gives infinite or NaN results.
        getInvertedDrawMatrix()?.mapPoints(points) // now points are in bitmap coords
        val tl = Point(points[topLeftXIndex].toDouble() / width, points[topLeftYIndex].toDouble() / height)
        val tr = Point(points[topRightXIndex].toDouble() / width, points[topRightYIndex].toDouble() / height)
        val br = Point(points[bottomRightXIndex].toDouble() / width, points[bottomRightYIndex].toDouble() / height)
        val bl = Point(points[bottomLeftXIndex].toDouble() / width, points[bottomLeftYIndex].toDouble() / height)
        getDrawMatrix()?.mapPoints(points) // back to canvas coords
        // The argument order is tl, tr, br, bl, which differs from the slot order in points.
        return NormalizedQuadrilateral(tl, tr, br, bl)
    }

    fun setRotationTo(rotation: Float) {
        // This must run before rotation changes, because getDrawMatrix reads rotation and
        // rotationMatrix; inverting afterwards would use the new mapping and move the corners.
        getInvertedDrawMatrix()?.mapPoints(points) // map points to bitmap coords
        this.rotation = rotation
        rotationMatrix.setRotate(this.rotation) // update rotation draw matrix component
        applyDrawMatrix()
        // remap points to view canvas coordinates
        getDrawMatrix()?.mapPoints(points)
    }

    fun applyDrawMatrix() {
        getDrawMatrix()?.let{
            imageMatrix = it
        }
    }

    private fun getInvertedDrawMatrix(): Matrix? {
        val drawMatrix = getDrawMatrix() ?: return null
        val matrix = Matrix()
        drawMatrix.invert(matrix)
        return matrix
    }

    /**
     * Builds the mapping in three steps: scale the rotated-size image to fit centered in the
     * padded area, rotate it, then translate so the result is centered or pushed back against the
     * edges. Returns null when there is no drawable.
     */
    private fun getDrawMatrix(): Matrix? {
        if (drawable == null) return null

        baseMatrix.reset() // reset base of draw matrix and figure out scaling component

        // Uses the current view size and padding, so a call before layout works with a zero or
        // smaller area.
        val canvasWidth = width - paddingLeft - paddingRight
        val canvasHeight = height - paddingTop - paddingBottom
        val bitmapRect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        val canvasRect = RectF(0f, 0f, canvasWidth.toFloat(), canvasHeight.toFloat())

        if (rotation.toInt() % 180 != 0) { // account for rotation bounds size change
            bitmapRect.set(0f, 0f, drawable.intrinsicHeight.toFloat(), drawable.intrinsicWidth.toFloat())
        }

        baseMatrix.setRectToRect(bitmapRect, canvasRect, Matrix.ScaleToFit.CENTER)

        val matrix = Matrix() // final matrix that maps points from bitmap coords to canvas coords
        matrix.set(baseMatrix)
        // setRotate turns about the origin, so the rotated image can land partly off the canvas;
        // the translation below moves it back.
        matrix.postConcat(rotationMatrix)

        // now figure out translation component
        translationMatrix.reset()
        val bounds = getMappedBounds(matrix)
        val boundsWidth = bounds.width()
        val boundsHeight = bounds.height()
        var dx = 0f
        var dy = 0f
        // Example: with canvas height 800 and mapped bounds of top -200 and height 600, dy = (800
        // - 600) / 2 + 200 = 300, which puts the top at 100. An image taller than the canvas is
        // only shifted to close a gap at the top or bottom.
        if (boundsHeight <= canvasHeight) {
            dy = (canvasHeight - boundsHeight) / 2f - bounds.top
        } else if (bounds.top > 0) {
            dy = -bounds.top
        } else if (bounds.bottom < canvasHeight) {
            dy = canvasHeight - bounds.bottom
        }
        if (boundsWidth <= canvasWidth) {
            dx = (canvasWidth - boundsWidth) / 2f - bounds.left
        } else if (bounds.left > 0) {
            dx = -bounds.left
        } else if (bounds.right < canvasWidth) {
            dx = canvasWidth - bounds.right
        }
        translationMatrix.postTranslate(dx, dy)

        // compose both draw matrix components
        matrix.postConcat(translationMatrix)
        return matrix
    }

    private fun getMappedBounds(matrix: Matrix): RectF {
        // mapRect returns the axis-aligned box around the mapped, possibly rotated, image
        // rectangle.
        val bounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        matrix.mapRect(bounds)
        return bounds
    }

    private fun moveActivePoint(x: Float, y: Float) {
        val a = activePoint
        if (a == null) return
        points[a] = x
        points[a + 1] = y
    }

    private fun selectNearestPoint(x: Float, y: Float) {
        // A press counts only when the nearest corner is less than 100dp away; otherwise no handle
        // is selected.
        val threshold = context.dpToPx(100f)
        var minDistance = Double.MAX_VALUE
        // Visits x indices 0, 2, 4 and 6; the strict less-than keeps the earlier corner on a tie.
        for (i in 0 until points.size - 1 step 2) {
            val distance = distance(points[i], points[i + 1], x, y)
            if (distance < minDistance) {
                activePoint = i
                minDistance = distance
            }
        }
        if (minDistance >= threshold) {
            activePoint = null
        }
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        return sqrt((x2 - x1).toDouble().pow(2) + (y2 - y1).toDouble().pow(2))
    }

    private fun addCanvasRect(path: Path, canvas: Canvas) {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        path.moveTo(0f, 0f)
        path.lineTo(width, 0f)
        path.lineTo(width, height)
        path.lineTo(0f, height)
        path.close()
    }

    private fun addPolygon(path: Path, vertices: FloatArray) {
        path.moveTo(vertices[0], vertices[1])
        for (i in 2 until vertices.size step 2) {
            path.lineTo(vertices[i], vertices[i + 1])
        }
        path.close()
    }
}
