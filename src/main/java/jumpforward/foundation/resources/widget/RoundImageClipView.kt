/*
 * A view that shows a bitmap under a dimmed overlay with a clear circle in its centre, lets the
 * user drag and pinch-zoom the image behind the circle, and cuts the circled region out as a
 * square bitmap. setImageBitmap stores the bitmap and, once laid out, runs onSizeChanged, which
 * fits the image into the view (imageRect, initialImageRect, maxZoom) and builds clipRect, the
 * square around the circle. Touch handling then moves or scales imageRect while keeping clipRect
 * inside it, and onDraw paints from it. createCroppedBitmap maps clipRect back into bitmap pixels,
 * so it needs a bitmap and a completed layout first.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt

class RoundImageClipView : View {
    private var imageBitmap: Bitmap? = null
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private lateinit var clearPaint: Paint
    /**
     * Spacing of the two fingers at the last accepted pinch step; the ratio of the new spacing to
     * this one is the scale step.
     */
    private var pinchDistance: Float = 0.toFloat()
    /**
     * Set as soon as two pointers are seen and cleared only on ACTION_UP, so lifting one finger
     * after a pinch cannot start a drag from a stale lastX/lastY.
     */
    private var multiTouch: Boolean = false
    /**
     * Where the bitmap is drawn, in view coordinates; dragging and pinching change it, while
     * initialImageRect keeps the fitted layout as the base for the zoom limit.
     */
    private var imageRect: RectF? = null
    private var initialImageRect: RectF? = null

    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    private var circleRadius: Float = 200f
    /**
     * Square with side 2 × circleRadius centred in the view; it bounds panning and zooming and is
     * the region copied when cropping.
     */
    private var clipRect: RectF? = null
    private var viewRect: RectF? = null
    /**
     * Cap on image width as a multiple of the fitted width; onSizeChanged can only raise it.
     */
    private var maxZoom: Float = 2f

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    constructor(context: Context) : super(context)

    /**
     * Runs after View's constructor for every constructor, so resources is already available to
     * initialize.
     */
    init {
        initialize()
    }

    /**
     * imageRect is built in onSizeChanged, and rebuilt here when the view is already laid out,
     * so dragging, pinching or drawing can find it.
     */
    fun setImageBitmap(imageBitmap: Bitmap?) {
        this.imageBitmap = imageBitmap
        if (width > 0 && height > 0) {
            onSizeChanged(width, height, width, height)
        }
        invalidate()
    }

    private fun initialize() {
        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        clearPaint.color = 0xFF888888.toInt()
        // CLEAR makes the circle erase pixels from the overlay layer instead of painting, so the
        // colour set above has no visible effect.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // 120 dp converted to pixels, replacing the 200f default; at density 2.0 this gives 240.5.
        circleRadius = 120.toFloat() * resources.displayMetrics.density + 0.5f
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Three or more pointers are refused by returning false.
        if (event.pointerCount > 2) {
            return false
        }
        if (event.pointerCount == 2) {
            multiTouch = true
            handleMultiTouch(event)
        } else {

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.x
                    lastY = event.y
                }

                // Shifts the image by the finger's movement since the last event, then clamps each
                // axis so no image edge moves inside clipRect. With clipRect spanning 300 to 540
                // and an image 1000 wide, left stays between -460 and 300.
                MotionEvent.ACTION_MOVE -> if (!multiTouch && imageRect != null) {
                    val x = event.x
                    val y = event.y
                    val width = imageRect!!.width()
                    val height = imageRect!!.height()
                    imageRect!!.left += x - lastX
                    if (imageRect!!.left > clipRect!!.left) {
                        imageRect!!.left = clipRect!!.left
                    } else if (imageRect!!.left < clipRect!!.right - width) {
                        imageRect!!.left = clipRect!!.right - width
                    }
                    imageRect!!.right = imageRect!!.left + width
                    imageRect!!.top += y - lastY
                    if (imageRect!!.top > clipRect!!.top) {
                        imageRect!!.top = clipRect!!.top
                    } else if (imageRect!!.top < clipRect!!.bottom - height) {
                        imageRect!!.top = clipRect!!.bottom - height
                    }
                    imageRect!!.bottom = imageRect!!.top + height
                    lastX = x
                    lastY = y

                    invalidate()
                }

                MotionEvent.ACTION_UP -> multiTouch = false
                else -> {
                }
            }
        }
        return true
    }

    private fun handleMultiTouch(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            // Second finger down records the starting spacing; later moves scale relative to it.
            MotionEvent.ACTION_POINTER_DOWN -> pinchDistance = pointerSpacing(event)
            MotionEvent.ACTION_MOVE -> applyPinchZoom(event)
            else -> {
            }
        }
    }

    private fun applyPinchZoom(event: MotionEvent) {
        val currentDistance = pointerSpacing(event)
        val centerX = event.getX(0) / 2 + event.getX(1) / 2
        val centerY = event.getY(0) / 2 + event.getY(1) / 2
        // Fingers going from 300 to 330 apart give 1.1. The step is dropped if either new side
        // would be smaller than the circle's diameter or the width would exceed initialImageRect
        // width × maxZoom, and pinchDistance then stays at the last accepted spacing.
        val scaleFactor = currentDistance / pinchDistance
        val imageWidth = imageRect!!.width() * scaleFactor
        val imageHeight = imageRect!!.height() * scaleFactor

        if (!(imageWidth < circleRadius * 2 || imageHeight < circleRadius * 2)) {
            if (!(imageWidth > initialImageRect!!.width() * maxZoom)) {
                // Each edge's offset from the fingers' midpoint is scaled, so the point between
                // the fingers stays fixed on screen.
                imageRect!!.left = (imageRect!!.left - centerX) * scaleFactor + centerX
                imageRect!!.right = (imageRect!!.right - centerX) * scaleFactor + centerX
                imageRect!!.top = (imageRect!!.top - centerY) * scaleFactor + centerY
                imageRect!!.bottom = (imageRect!!.bottom - centerY) * scaleFactor + centerY

                // Scaling can uncover part of clipRect; the image is shifted back to the nearest
                // clipRect edge, keeping the scaled width and height.
                if (imageRect!!.left > clipRect!!.left) {
                    imageRect!!.left = clipRect!!.left
                    imageRect!!.right = imageRect!!.left + imageWidth
                } else if (imageRect!!.right < clipRect!!.right) {
                    imageRect!!.right = clipRect!!.right
                    imageRect!!.left = imageRect!!.right - imageWidth
                }

                if (imageRect!!.top > clipRect!!.top) {
                    imageRect!!.top = clipRect!!.top
                    imageRect!!.bottom = imageRect!!.top + imageHeight
                } else if (imageRect!!.bottom < clipRect!!.bottom) {
                    imageRect!!.bottom = clipRect!!.bottom
                    imageRect!!.top = imageRect!!.bottom - imageHeight
                }

                invalidate()
                pinchDistance = currentDistance
            }
        }
    }

    private fun pointerSpacing(event: MotionEvent): Float {
        // Straight-line distance between pointer 0 and pointer 1.
        return sqrt(((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1))).toDouble()).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageBitmap != null) {
            // The bitmap is stretched into imageRect, which exists only after onSizeChanged has
            // run with a bitmap set.
            canvas.drawBitmap(imageBitmap!!, null, imageRect!!, null)
        }
        // The overlay goes into its own layer so that CLEAR punches a hole only in the translucent
        // black, leaving the image visible through the circle.
        val layerId = canvas.saveLayer(viewRect, null)
        canvas.drawColor(0x80000000.toInt())
        canvas.drawCircle((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), circleRadius, clearPaint)
        canvas.restoreToCount(layerId)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        var left = 0f
        var top = 0f
        var right = w.toFloat()
        var bottom = h.toFloat()

        viewRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        if (imageBitmap != null) {
            val viewRatio = right / bottom
            val imageRatio = imageBitmap!!.width.toFloat() / imageBitmap!!.height.toFloat()
            // The image fills the view along its limiting side and is centred along the other. A
            // 1080×1920 view (ratio 0.5625) with a 1000×500 image (ratio 2) takes the else branch:
            // height 540, top 690, bottom 1230.
            if (viewRatio > imageRatio) {

                val desiredWidth = h * imageBitmap!!.width / imageBitmap!!.height.toFloat()
                left = right / 2 - desiredWidth / 2
                right = right / 2 + desiredWidth / 2
            } else {

                val desiredHeight = w * imageBitmap!!.height / imageBitmap!!.width.toFloat()
                top = bottom / 2 - desiredHeight / 2
                bottom = bottom / 2 + desiredHeight / 2
            }
            imageRect = RectF(left, top, right, bottom)
            initialImageRect = RectF(left, top, right, bottom)
            // Raises the limit so zooming can at least reach one bitmap pixel per screen pixel; a
            // 4000-wide bitmap fitted to 1080 gives about 3.7.
            maxZoom = maxZoom.coerceAtLeast(imageBitmap!!.width.toFloat() / initialImageRect!!.width())
        }

        val clipRadius = circleRadius
        val centerX = (w / 2).toFloat()
        val centerY = (h / 2).toFloat()
        clipRect = RectF(centerX - clipRadius, centerY - clipRadius, centerX + clipRadius, centerY + clipRadius)
    }

    /**
     * Returns a circleDiameter square painted grey, then draws over it the part of the bitmap
     * lying under clipRect, scaled to fill the whole output.
     */
    fun createCroppedBitmap(circleDiameter: Int): Bitmap? {
        val output = Bitmap.createBitmap(circleDiameter, circleDiameter, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.color = 0xFF888888.toInt()
        canvas.drawRect(0f, 0f, circleDiameter.toFloat(), circleDiameter.toFloat(), backgroundPaint)

        // Screen pixels per bitmap pixel. With an image shown 1080 wide from a 4000-wide bitmap
        // this is 0.27, so a clipRect 481 wide covers about 1781 bitmap pixels.
        val scaleFactor = imageRect!!.width() / imageBitmap!!.width
        val clipWidth = (clipRect!!.width() / scaleFactor).toInt()
        // clipRect is square, so its width serves for both sides of the source region.
        val clipHeight = (clipRect!!.width() / scaleFactor).toInt()
        val left = ((clipRect!!.left - imageRect!!.left) / scaleFactor).toInt()
        val top = ((clipRect!!.top - imageRect!!.top) / scaleFactor).toInt()
        val srcRect = Rect(left, top, left + clipWidth, top + clipHeight)

        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // canvas.clipBounds is the full output, so the source region is scaled to circleDiameter
        // on each side.
        canvas.drawBitmap(imageBitmap!!, srcRect, canvas.clipBounds, paint)

        return output
    }
}
