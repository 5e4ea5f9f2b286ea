/*
 * Adds swipe-left buttons to RecyclerView rows. ItemTouchHelper calls onChildDraw during a swipe,
 * which builds the row's buttons through the subclass and draws them under the row. onSwiped then
 * keeps one row open and takes that row's buttons from the cache. A touch listener on the
 * RecyclerView sends taps inside the open row to the buttons. A touch elsewhere queues the row for
 * notifyItemChanged, which redraws it closed.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import roster.actions.ActionLabel
import java.util.Queue

@SuppressLint("ClickableViewAccessibility")
abstract class SwipeButtonsCallback(private val context: Context, private val recyclerView: RecyclerView)
    : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT)  {

    // ---------------- Listener Declarations ----------------
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Offers the tap to each button in turn until one claims it, and always reports the tap as
        // consumed.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            for (button in buttons!!) {
                if (button.handleTouch(e.x, e.y))
                    break
            }
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // With no row open (-1), touches pass straight to the RecyclerView.
            if (swipedPos < 0) return false
            val point = Point(event.rawX.toInt(), event.rawY.toInt())

            val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos) ?: return false
            val swipedItem = swipedViewHolder.itemView

            val rect = Rect()
            swipedItem.getGlobalVisibleRect(rect)

            if (event.action == MotionEvent.ACTION_DOWN ||
                event.action == MotionEvent.ACTION_UP ||
                event.action == MotionEvent.ACTION_MOVE) {

                // Only the vertical span is compared, so a touch anywhere across the open row's
                // height goes to the tap detector. Returning false below lets the RecyclerView
                // still scroll and swipe.
                if (rect.top < point.y && rect.bottom > point.y)
                    gestureDetector?.onTouchEvent(event)
                else {
                    pendingRecover?.add(swipedPos)
                    swipedPos = -1

                    recoverPendingItems()

                }
            }

            return false
        }
    };

    // ---------------- Private Variables ----------------
    private var swipedPos = -1
    private var swipeThreshold = 0.5f
    /**
     * Width of one button. The revealed strip is this times the button count.
     */
    private var buttonWidth = context.dpToPx(58).toInt()
    private var buttons: ArrayList<ActionLabel>? = ArrayList()

    private var gestureDetector: GestureDetector? = GestureDetector(context, gestureListener)
    /**
     * Buttons built per adapter position while drawing. The map is replaced after each swipe, so
     * rows build fresh buttons on their next draw.
     */
    private var buttonCache: MutableMap<Int, ArrayList<ActionLabel>>? = HashMap()

    /**
     * Positions whose rows must be redrawn closed. UniqueIntegerList keeps a position from being
     * queued twice.
     */
    private var pendingRecover: Queue<Int>? = UniqueIntegerList()

    // ---------------- Abstracts ----------------
    abstract fun instantiateUnderlayButton(viewHolder: RecyclerView.ViewHolder, underlayButtons: ArrayList<ActionLabel>?)

    // ---------------- Overrides ----------------

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position: Int = viewHolder.adapterPosition
        // A different row was open, so it is queued to close. On the first swipe this queues -1,
        // which recoverPendingItems skips.
        if (swipedPos != position) pendingRecover!!.add(swipedPos)

        swipedPos = position

        // Reuses the objects drawn for this row so that taps reach the same buttons the user sees.
        if (buttonCache?.containsKey(swipedPos)!!) {
            buttons = buttonCache!![swipedPos]
        } else {
            buttons?.clear()
        }

        buttonCache = HashMap()

        // The drawn offset is scaled, so a threshold of half the row width is reached when half the
        // revealed width is shown, whatever the button count.
        swipeThreshold = 0.5f

        recoverPendingItems()
    }

    override fun getSwipeEscapeVelocity(velocity: Float): Float {
        // A fling faster than a tenth of the default escape velocity already counts as a swipe.
        return 0.1f * velocity
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    /**
     * Raises the cap on fling speed to five times the default.
     */
    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        return defaultValue * 5
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.adapterPosition
        val itemView = viewHolder.itemView
        var used = dX

        // A negative position means the holder has no adapter position. Storing it makes the touch
        // listener treat no row as open.
        if (position < 0) {
            swipedPos = position
            return
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            var vb: ArrayList<ActionLabel>
            if (!buttonCache!!.containsKey(position)) {
                vb = ArrayList()
                instantiateUnderlayButton(viewHolder, vb)

                // A row with no buttons is still cached as an empty list, so
                // instantiateUnderlayButton runs once per position until the cache is reset.
                buttonCache?.let {
                    if (it[position] == null) {
                        it[position] = vb
                    }
                }
            } else {
                vb = buttonCache!![position]!!
            }

            // Maps the drag from row width to strip width. Example: with a 1000 px row, two 150 px
            // buttons and dX -500, the result is -500*2*150/1000 = -150, so half the 300 px strip
            // shows.
            used = dX * vb.size * buttonWidth / itemView.width
            drawUnderlayButtons(canvas, itemView, vb, used, position)
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, used, dY, actionState, isCurrentlyActive)
    }

    // ---------------- Functions ----------------
    private fun drawUnderlayButtons(canvas: Canvas, itemView: View, buttons: List<ActionLabel>, dX: Float, position: Int) {
        var right = itemView.right.toFloat()
        // Each button gets an equal share of the revealed width. They are laid out from the row's
        // right edge leftwards, in list order.
        val dButtonW: Float = -1 * dX / buttons.size

        for (button in buttons) {
            val left = right - dButtonW
            // Vertical offset is (top - bottom - buttonWidth) / 2 in whole pixels
            button.draw(
                canvas,
                RectF(
                    left + context.dpToPx(2),
                    itemView.bottom.toFloat() + (itemView.top - itemView.bottom - buttonWidth) / 2 + context.dpToPx(2),
                    right - context.dpToPx(2),
                    itemView.top.toFloat() - (itemView.top - itemView.bottom - buttonWidth) / 2 - context.dpToPx(2),
                ),
                context.dpToPx(10),
                context.dpToPx(24),
                position
            )
            right = left
        }
    }

    open fun recoverPendingItems() {
        // Drains the queue so each closed row is rebound once. The -1 entries are dropped.
        while (!pendingRecover?.isEmpty()!!) pendingRecover?.poll()?.let {
            if(it > -1) recyclerView.adapter!!.notifyItemChanged(it)
        }
    }

    // ---------------- Constructor ----------------
    init {
        // Replaces any touch listener already set on the RecyclerView.
        recyclerView.setOnTouchListener(touchListener)
        attachItemTouchHelper()
    }

    private fun attachItemTouchHelper() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    private fun Context.dpToPx(dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)
    }
}
