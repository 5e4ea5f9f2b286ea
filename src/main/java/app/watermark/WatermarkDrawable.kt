/*
 * Draws a watermark: a filled rectangle over the bounds, with the configured text centered on it.
 * The constructor sets up a text paint and a background paint from a WatermarkConfig. draw
 * rebuilds the rectangle and the text position whenever the bounds size changes. setAlpha and
 * setColorFilter apply to both paints alike.
 */
package app.watermark

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class WatermarkDrawable(configuration: WatermarkConfig) : Drawable() {
    private val defaultTextPercent = 30
    private val textPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()

    private var textPercent: Int
    private val text: String
    private val intrinsicSize = 50

    private var backgroundRect: RectF? = null
    private var textX: Float = 0F
    private var textY: Float = 0F

    // Text size is a percentage of the drawable's height
    private fun resolveTextSize(): Float {
        // A percentage out of range falls back to 30 and overwrites the field, so the check passes
        // on later calls.
        if (textPercent < 0 || textPercent > 100) {
            textPercent = defaultTextPercent
        }

        // For example, a bounds height of 200 at 30 percent gives a text size of 60.
        return bounds.height().toFloat() * textPercent / 100
    }

    private fun centerTextX(): Float {
        val textWidth = textPaint.measureText(text)
        // This relies on the text size being set first, because measureText depends on it.
        return bounds.width() / 2F - textWidth / 2F
    }

    private fun centerTextY(): Float {
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs sit centered vertically.
        return bounds.height() / 2F - ((textPaint.ascent() + textPaint.descent()) / 2F)
    }

    private fun updateTextLayout() {
        textPaint.textSize = resolveTextSize()
        textX = centerTextX()
        textY = centerTextY()
    }

    override fun draw(canvas: Canvas) {
        // Layout is computed on the first draw and again whenever the bounds size changes.
        val currentRect = backgroundRect
        if (currentRect == null || currentRect.right != bounds.width().toFloat() ||
            currentRect.bottom != bounds.height().toFloat()
        ) {
            backgroundRect = RectF(0F, 0F, bounds.width().toFloat(), bounds.height().toFloat())

            updateTextLayout()
        }

        canvas.drawRect(backgroundRect!!, backgroundPaint)
        canvas.drawText(text, textX, textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        backgroundPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        backgroundPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = intrinsicSize

    override fun getIntrinsicHeight(): Int = intrinsicSize

    init {
        textPaint.isAntiAlias = true
        textPaint.color = Color.parseColor(configuration.textColor)
        textPaint.typeface = configuration.typeface

        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = Color.parseColor(configuration.backgroundColor)
        // The configured alpha is set only on the background paint, and the text paint keeps its
        // color's own alpha until setAlpha is called.
        backgroundPaint.alpha = configuration.alpha

        text = configuration.text
        textPercent = configuration.textSize
    }
}
