package jumpforward.foundation.resources.widget.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws a configuration's text centred on its background colour. The configuration's alpha
 * applies to the background only; textSize is a percentage of the drawable's height.
 */
class AvatarPlaceholder(private val configuration: AvatarConfiguration) : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor(configuration.backgroundColor)
        alpha = configuration.alpha
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(configuration.textColor)
        typeface = configuration.font
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.drawRect(bounds, backgroundPaint)
        textPaint.textSize = bounds.height() * configuration.textSize / 100f
        // The baseline sits half the glyph height below the centre, so the text is centred.
        val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(configuration.text, bounds.exactCenterX(), y, textPaint)
    }

    override fun getIntrinsicWidth(): Int = SIZE

    override fun getIntrinsicHeight(): Int = SIZE

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha * configuration.alpha / 255
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val SIZE = 50
    }
}
