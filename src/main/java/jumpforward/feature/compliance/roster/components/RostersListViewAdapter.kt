/*
 * Backs a roster ListView whose rows slide sideways under touch. Row views come from
 * itemViewCreationDelegate and carry a BaseItemViewHolder in their tag. The SwipeDetector made in
 * setListView reports presses and swipes back through the SwipeActionHandler callbacks, which move
 * the holder's views and then either fire a quick action or toggle selection. Selection has two
 * modes: a list of picked positions, or select-all minus exclusions. getView reconciles each
 * recycled row's holder with that state, and setListView must run before rows are created and
 * before toggleAll or clearAllSelection can act.
 */
package jumpforward.feature.compliance.roster.components

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.core.content.ContextCompat

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.delegate.ItemViewCreationDelegate
import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.viewholder.BaseItemViewHolder
import jumpforward.foundation.resources.widget.swipeframe.SwipeDetector
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout

class RostersListViewAdapter<T : RosterModel.UserBase>(context: Context, layoutResId: Int) : ArrayAdapter<T>(context, layoutResId), SwipeDetector.SwipeActionHandler {
    /**
     * Positions picked one at a time; with selectedAll false, a row is selected exactly when its
     * position is here.
     */
    var selectedIndices = ArrayList<Int>()
    /**
     * Positions swiped off while selectedAll is true; every read is guarded by selectedAll, and
     * toggleAll clears this list when entering that mode.
     */
    var excludedIndices = ArrayList<Int>()
    private var itemSwipeSelectedListener: OnItemSwipeSelectedListener? = null
    private var layoutResID: Int = layoutResId
    private var listView: ListView? = null
    var itemViewCreationDelegate: ItemViewCreationDelegate<T>? = null
    private var quickActionListener: RostersListQuickActionListener? = null
    private var selectedAll = false
    private var enableToCheck = false
    private var swipeDetector: SwipeDetector? = null

    /**
     * Flips the holder's state and records it in the mode in use. Example: with selectedAll true
     * and excludedIndices [2], swiping selected row 5 gives [2, 5], while swiping unselected row 2
     * removes it so all rows count as selected again. The listener hears the new state after the
     * view has changed.
     */
    private fun swipeSelectItem(view: View, pos: Int) {
        val viewHolder = view.tag as BaseItemViewHolder
        if (viewHolder.selected) {
            deselectView(view, true)
            if (selectedAll && !excludedIndices.contains(pos))
                excludedIndices.add(pos)
            else if (selectedIndices.contains(pos))
                selectedIndices.remove(pos)
            itemSwipeSelectedListener?.swipeSelectItem(pos, false)
        } else {
            selectView(view, true)
            if (selectedAll && excludedIndices.contains(pos))
                excludedIndices.remove(pos)
            else if (!selectedIndices.contains(pos))
                selectedIndices.add(pos)
            itemSwipeSelectedListener?.swipeSelectItem(pos, true)
        }
    }

    private fun performQuickAction(view: View, pos: Int) {
        val viewHolder = view.tag as BaseItemViewHolder
        // Without a listener or an item no action fires, but the row is still slid back below.
        if (null != quickActionListener) {
            getItem(pos)?.let {model ->
                // 1 = call, 2 = SMS, 3 = e-mail
                when (viewHolder.currentQuickAction) {
                    1 -> quickActionListener?.onCall((model))
                    3 -> quickActionListener?.onEmail((model))
                    2 -> quickActionListener?.onSms((model))
                }
            }
        }
        viewHolder.restore(view, false, true)

    }

    private fun deselectView(view: View, animation: Boolean) {
        val viewHolder = (view.tag as? BaseItemViewHolder) ?: return
        viewHolder.selected = false
        viewHolder.headShot?.borderColor = ContextCompat.getColor(context, R.color.JFHeadshotGray)
        viewHolder.restore(view, true, animation)
    }

    private fun selectView(view: View, animation: Boolean) {
        val viewHolder = (view.tag as? BaseItemViewHolder) ?: return
        viewHolder.selected = true
        viewHolder.select(view, animation)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val view = itemViewCreationDelegate?.onCreateItemView(position, convertView, parent, this.getItem(position))
        // The detector is attached only to freshly inflated rows, so rows inflated before
        // setListView never receive it, even when recycled later.
        if (null == convertView) {
            swipeDetector?.let {
                (view as? SwipeFrameLayout)?.setSwipeTouchListener(it)
            }
        }
        val viewHolder = view?.tag  as BaseItemViewHolder
        // A recycled row keeps its previous holder's selected flag, so it is compared with the
        // state for this position and corrected either way.
        var checkState = viewHolder.selected
        if (!checkState) {
            if ((selectedAll && !excludedIndices.contains(position)) || selectedIndices.contains(position)) {
                // A row not yet laid out has zero width, so selection waits for its first layout
                // change; the listener removes itself so it runs only once.
                if (0 == view!!.width) {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            selectView(v, false)
                            v.removeOnLayoutChangeListener(this)
                        }
                    })
                } else
                    selectView(view, false)
            }
        } else if ((!selectedAll && !selectedIndices.contains(position)) || selectedAll && excludedIndices.contains(position))
            // Reached when the holder says selected but the position is not: list mode without the
            // position, or select-all with it excluded.
            deselectView(view!!, false)
        return view
    }

    private fun getTotalItemCount(): Int {
        return count
    }

    /**
     * Clears first unless selectedIndices already holds every position, then marks only the rows
     * on screen; off-screen rows pick up the select-all state in getView when bound.
     */
    fun toggleAll() {
        val total = getTotalItemCount()
        if (total != selectedIndices.size)
            clearAllSelection()
        for (i in 0 until total) {
            val view = getVisibleChildViewAt(i)
            if (null != view && view is SwipeFrameLayout)
                selectView(view, false)
        }
        excludedIndices.clear()
        selectedAll = true
    }

    fun clearAllSelection() {
        // With no ListView attached this returns before touching any state, so the selection
        // survives the call.
        if (null == listView) {
            return
        }
        // In select-all mode every attached child is reset; otherwise only listed positions that
        // are currently on screen.
        if (selectedAll) {
            val size = listView!!.childCount
            for (i in 0 until size) {
                val view = listView!!.getChildAt(i)
                if (null != view && view is SwipeFrameLayout) {
                    deselectView(view, false)
                }
            }
        } else if (selectedIndices.size > 0) {
            for (index in selectedIndices) {
                val view = getVisibleChildViewAt(index)
                if (null != view && view is SwipeFrameLayout)
                    deselectView(view, false)
            }
        }
        selectedIndices.clear()
        selectedAll = false
    }

    fun areAllItemsSelected(): Boolean {
        // True in either mode; e.g. with 10 rows, a selectedIndices of size 10 counts as all
        // selected even while selectedAll is false.
        return selectedAll || selectedIndices.size == getTotalItemCount()
    }

    /**
     * Maps an adapter position to the ListView child showing it, or null when off screen. Example:
     * first visible 12, last 18, position 14 gives child 2. Requires setListView first.
     */
    private fun getVisibleChildViewAt(pos: Int): View? {
        val firstVisiblePosition = listView!!.firstVisiblePosition
        val lastVisiblePosition = listView!!.lastVisiblePosition
        return if (firstVisiblePosition <= pos && pos <= lastVisiblePosition)
            listView!!.getChildAt(pos - firstVisiblePosition)
        else
            null
    }

    override fun onPressDown(view: View, position: Int) {
        val viewHolder = view.tag as BaseItemViewHolder
        // Right-to-left is always prepared on touch-down, left-to-right only when checking is
        // enabled, matching onLeftToRight.
        viewHolder.initRightToLeftSwiping(view)
        if (enableToCheck)
            viewHolder.initLeftToRightSwiping(view)
    }

    override fun onLeftToRight(view: View, distance: Float, position: Int) {
        if (enableToCheck) {
            val viewHolder = view.tag as BaseItemViewHolder
            viewHolder.swipeLeftToRight(view, distance)
        }
    }

    override fun onRightToLeft(view: View, distance: Float, position: Int) {
        val viewHolder = view.tag as BaseItemViewHolder
        viewHolder.swipeRightToLeft(view, distance)
    }

    override fun onCancel(view: View, position: Int) {
        // Does nothing unless the detector registered an actual swipe.
        if (swipeDetector!!.isSwiped) {
            val viewHolder = view.tag as BaseItemViewHolder
            // An RTL cancel restores with the same arguments as performQuickAction. Other cancels
            // slide a selected row back to its check bar, and any other row as deselectView does.
            if (swipeDetector!!.action == SwipeDetector.SwipeAction.RTL)
                viewHolder.restore(view, false, true)
            else if (viewHolder.selected)
                viewHolder.select(view, true)
            else
                viewHolder.restore(view, true, true)
        }
    }

    override fun onPressUp(view: View, position: Int) {
        // Releasing after a right-to-left swipe runs the quick action; any other release toggles
        // the row's selection.
        if (swipeDetector!!.action == SwipeDetector.SwipeAction.RTL)
            performQuickAction(view, position)
        else
            swipeSelectItem(view, position)
    }

    /**
     * Creates a new SwipeDetector on this ListView and installs it as its touch listener; calling
     * again replaces both. Returns the adapter for chaining, like the other setters.
     */
    fun setListView(listView: ListView): RostersListViewAdapter<T> {
        this.listView = listView
        swipeDetector = SwipeDetector(this.listView!!, this)
        this.listView?.setOnTouchListener(swipeDetector)
        return this
    }


    fun setOnQuickActionListener(listener: RostersListQuickActionListener?): RostersListViewAdapter<T> {
        quickActionListener = listener
        return this
    }

    fun setOnItemSwipeSelectedListener(listener: OnItemSwipeSelectedListener?): RostersListViewAdapter<T> {
        itemSwipeSelectedListener = listener
        return this
    }

    fun setEnableToCheck(enable: Boolean): RostersListViewAdapter<T> {
        enableToCheck = enable
        return this
    }

    companion object {
        /**
         * Shared by all instances; each adapter's init overwrites both values from resources.
         */
        var animationTime = 0L
        var checkBarWidth = 0f
    }

    init {
        animationTime = context.resources.getInteger(R.integer.row_animate_time_full).toLong()
        checkBarWidth = context.resources.getDimension(R.dimen.list_selected_bar_width)
    }

    /**
     * Told after each swipe toggle, with the position and its new state.
     */
    interface OnItemSwipeSelectedListener {
        fun swipeSelectItem(position: Int, selected: Boolean)
    }
}
