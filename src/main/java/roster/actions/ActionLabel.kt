/*
 * Draws one rounded, coloured action label with centred white text onto a caller's canvas and
 * later maps touches back to it. draw paints the shape and remembers the rectangle and position it
 * was given. handleTouch tests a point against that rectangle and forwards the remembered position
 * to the listener.
 */
package roster.actions

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

class ActionLabel(private val text: String, private val color: Int, private val typeface: Typeface?, private val clickListener: ItemActionListener) {

    private var boundingBox: RectF? = null
    private var position: Int = 0

    /**
     * Returns false until draw has run at least once, because boundingBox starts null; after that
     * only a point inside the last drawn rectangle fires the listener.
     */
    fun handleTouch(x: Float, y: Float): Boolean {
        boundingBox?.let {
            if (it.contains(x, y)) {
                clickListener.onActionSelected(position)
                return true
            }
        }
        return false
    }

    fun draw(canvas: Canvas, rect: RectF, cornerRadius: Float, textSize: Float, position: Int) {
        // A new Paint is built on every draw call, filled with the colour passed to the
        // constructor.
        val fillPaint = Paint().apply {
            color = this@ActionLabel.color
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)

        val textPaint = Paint().apply {
            typeface = this@ActionLabel.typeface
            color = Color.WHITE
            this.textSize = textSize
        }
        // Left empty: the offsets below reduce to the centre of the rectangle
        val boundingRect = Rect()

        val width = rect.width()
        val height = rect.height()

        textPaint.textAlign = Paint.Align.CENTER

        val xPos = (width / 2f) - (boundingRect.width() / 2f) - boundingRect.left.toFloat()
        val yPos = (height / 2f) + (boundingRect.height() / 2f) - boundingRect.bottom

        // With rect 100 by 40 and textSize 30, the text is centred at left + 50 and its baseline
        // sits at top + 20 + 10, the textSize / 3 nudge lowering it to look vertically centred.
        canvas.drawText(text, rect.left + xPos, rect.top + yPos + (textSize / 3), textPaint)
        // Kept for handleTouch, so a touch is always checked against the most recently drawn
        // rectangle and reports its position.
        this.boundingBox = rect
        this.position = position
    }
}
