/*
 * Draws a rule-of-thirds grid over its own bounds. onDraw fills two vertical and two horizontal
 * strips, each lineWidth thick, at one and two thirds of the canvas width and height, all with the
 * one partly transparent white paint set up in init.
 */
package com.galtetor.app.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import unnamed.DisplayUtils

class CameraGridView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    /**
     * Computed once at construction, so the strip thickness is whatever pixel count equals 1dp on
     * this display.
     */
    private val lineWidth = DisplayUtils.dpToPx(context, 1)

    /**
     * Two-argument form, the one layout inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        with(paint) {
            color = 0x4DFFFFFF
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Example: on a 900-pixel-wide canvas the vertical strips start at x = 300 and x = 600 and
        // extend lineWidth to the right of each third.
        canvas.drawRect(
                canvas.width / 3f, 0f,
                canvas.width / 3f + lineWidth, canvas.height.toFloat(),
                paint
        )
        canvas.drawRect(
                2 * (canvas.width / 3f), 0f,
                2 * (canvas.width / 3f) + lineWidth, canvas.height.toFloat(),
                paint
        )
        canvas.drawRect(
                0f, canvas.height / 3f,
                canvas.width.toFloat(), canvas.height / 3f + lineWidth,
                paint
        )
        canvas.drawRect(
                0f, 2 * (canvas.height / 3f),
                canvas.width.toFloat(), 2 * (canvas.height / 3f) + lineWidth,
                paint
        )
    }
}
