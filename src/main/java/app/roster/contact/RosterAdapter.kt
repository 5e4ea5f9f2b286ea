/*
 * Backs a roster ListView whose rows can be swiped and multi-selected, mapping each row's
 * ListItemState to selection and swipe visuals. attachToListView must run before swipe callbacks
 * or selectAll arrive, since it creates the SwipeTouchListener and stores the ListView that those
 * paths dereference. Touches flow from SwipeTouchListener into the SwipeCallback overrides: a tap
 * on a right-to-left swiped row dispatches a roster action, and any other tap toggles selection.
 * Selection is kept either as an explicit selectedPositions list or, after selectAll, as
 * selectAllMode plus excludedPositions. getView re-applies that state to each row it returns.
 */
package app.roster.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import app.ui.factory.ViewFactory
import jumpforward.feature.compliance.R
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout
import app.quickaction.ListItemState
import app.sports.SportsModels
import swipe.SwipeTouchListener
import swipe.SwipeTouchListener.SwipeDirection
import app.swipe.SwipeActionListener

class RosterAdapter<T: SportsModels.PersonBase>(context: Context, resource: Int): ArrayAdapter<T>(context, resource), SwipeTouchListener.SwipeCallback {

    /**
     * Notified after every tap toggle with the row and its new state; selectAll and clearSelection
     * do not call it.
     */
    interface SelectionListener {
        fun onSelectionChanged(position: Int, isSelected: Boolean)
    }

    /**
     * These values live on the class, not the instance, so every new adapter overwrites them from
     * its own context's resources.
     */
    companion object timing {
        var rowAnimateTime = 0L
        var selectedBarWidth = 0f
    }

    private val layoutResourceId: Int
    private var swipeTouchListener: SwipeTouchListener? = null
    private var swipeEnabled = false
    private var swipeActionListener: SwipeActionListener? = null
    private var selectionListener: SelectionListener? = null
    /**
     * Positions selected one by one; it decides row state only while selectAllMode is false.
     */
    private var selectedPositions: ArrayList<Int> = arrayListOf()
    /**
     * Positions deselected after selectAll; it decides row state only while selectAllMode is true.
     */
    private var excludedPositions: ArrayList<Int> = arrayListOf()
    private var selectAllMode = false
    private var listView: ListView? = null
    private var viewFactory: ViewFactory<T>? = null

    init {
        layoutResourceId = resource

        rowAnimateTime = context.resources.getInteger(R.integer.row_animate_time_full).toLong()
        selectedBarWidth = context.resources.getDimension(R.dimen.list_selected_bar_width)
    }

    /**
     * Toggle the selection state of the item at the given position.
     *
     * @param view     the selected view
     * @param position the position in the list of items
     */
    private fun toggleSelection(view: View, position: Int) {
        // Example in select-all mode: tapping selected row 4 adds 4 to excludedPositions, and
        // tapping it again removes 4 so the row counts as selected again. Outside that mode the
        // position is added to or removed from selectedPositions, never duplicated.
        val listItemState = view.tag as ListItemState
        if (listItemState.selected) {
            deselectItem(view, true)
            if (selectAllMode && !excludedPositions.contains(position)) {
                excludedPositions.add(position)
            } else if (selectedPositions.contains(position)) {
                selectedPositions.remove(position)
            }
            selectionListener?.onSelectionChanged(position, false)
        } else {
            selectItem(view, true)
            if (selectAllMode && excludedPositions.contains(position)) {
                excludedPositions.remove(position)
            } else if (!selectedPositions.contains(position)) {
                selectedPositions.add(position)
            }
            selectionListener?.onSelectionChanged(position, true)
        }
    }

    /**
     * Handle a tap on the item while it is swiped right-to-left.
     *
     * @param view     the item view
     * @param position the position of the item
     */
    private fun handleRtlAction(view: View, position: Int) {
        val listItemState = view.tag as ListItemState
        // The ListItemState position, not the list position, picks the action: 1 is detail, 2 is
        // selected, 3 is action. Any other value, or a missing listener, runs nothing.
        val saPosition = listItemState.position

        swipeActionListener?.let { actionListener ->
            val user = getItem(position)

            if (user is SportsModels.PersonBase) {
                if (saPosition == 1) {
                    actionListener.onRosterDetail(user)
                } else if (saPosition == 2) {
                    actionListener.onRosterSelected(user)
                } else if (saPosition == 3) {
                    actionListener.onRosterAction(user)
                }
            }
        }

        // Whatever the outcome, the row's swipe state is updated with the same arguments
        // onSwipeOpened uses for a right-to-left swipe.
        listItemState.onSwipeStateChanged(view, false, true)
    }

    /**
     * Mark the item as selected.
     *
     * @param view the item's view
     */
    private fun selectItem(view: View, animate: Boolean) {
        // Views without a ListItemState tag are ignored rather than failing.
        val listItemState = (view.tag as? ListItemState) ?: return
        listItemState.selected = true
        listItemState.onSelectionChanged(view, animate)
    }

    /**
     * Mark the item as not selected.
     *
     * @param view the item's view
     */
    private fun deselectItem(view: View, animate: Boolean) {
        val listItemState = (view.tag as? ListItemState) ?: return
        listItemState.selected = false
        // The headshot border colour is reset directly, and the rest of the visual change is left
        // to onSwipeStateChanged.
        listItemState.imageView?.borderColor = ContextCompat.getColor(context, R.color.JFHeadshotGray)
        listItemState.onSwipeStateChanged(view, true, animate)
    }

    /**
     * Ge the view for the position in the list.
     *
     * @param position the position that's desired
     *
     * @return returns the View for the position, or null if it is not visible.
     */
    private fun getChildForPosition(position: Int): View? {
        // Requires attachToListView first. Positions map to children by offset from the first
        // visible row: with rows 10..17 on screen, position 12 is child 2 and position 20 gives
        // null.
        val listView = listView!!

        val start = listView.firstVisiblePosition
        val end = listView.lastVisiblePosition

        return if (position in start..end) {
            listView.getChildAt(position - start)
        } else {
            null
        }
    }

    /**
     * The list is stored as given, not copied, so later edits by either side are shared.
     */
    fun setSelectedPositions(selectedPositions: ArrayList<Int>) {
        this.selectedPositions = selectedPositions
    }

    fun selectAll() {
        val itemCount = getItemCount()

        // When the explicit selection does not already cover every item, existing highlights are
        // cleared before all rows are marked.
        if (itemCount != selectedPositions.size) {
            clearSelection()
        }

        // Only on-screen children exist; off-screen positions get their selected look later from
        // getView through selectAllMode.
        for (i in 0 until itemCount) {
            val child = getChildForPosition(i)

            if (child is SwipeFrameLayout) {
                selectItem(child, false)
            }
        }

        excludedPositions.clear()
        selectAllMode = true
    }

    /**
     * onLongClick runs on every swipe end; onClick follows only when swiping is enabled.
     */
    override fun onSwipeEnd(view: View, position: Int) {
        val listItemState = view.tag as ListItemState
        listItemState.onLongClick(view)

        if (swipeEnabled) {
            listItemState.onClick(view)
        }
    }

    override fun onSwipeOpened(view: View, position: Int) {
        // Throws if attachToListView has not created the listener yet.
        val swipeTouchListener = swipeTouchListener!!

        if (swipeTouchListener.isSwipeEnabled) {
            val listItemState = view.tag as ListItemState
            if (swipeTouchListener.swipeDirection === SwipeDirection.RTL) {
                listItemState.onSwipeStateChanged(view, false, true)
            } else {
                listItemState.onSwipeStateChanged(view, true, true)
            }
        }
    }

    override fun onSwipeMove(view: View, xFactor: Float, position: Int) {
        val listItemState = view.tag as ListItemState
        listItemState.onSwipeOffset(view, xFactor)
    }

    /**
     * Progress reaches the row only when swiping is enabled, whereas onSwipeMove forwards the
     * offset unconditionally.
     */
    override fun onSwipeRelease(view: View, xFactor: Float, position: Int) {
        if (swipeEnabled) {
            val listItemState = view.tag as ListItemState
            listItemState.onSwipeProgress(view, xFactor)
        }
    }

    override fun onSwipeTap(view: View, position: Int) {
        val swipeTouchListener = swipeTouchListener!!
        // Swipe direction decides what a tap means: right-to-left runs a row action, and any other
        // direction toggles selection.
        if (swipeTouchListener.swipeDirection === SwipeDirection.RTL) {
            handleRtlAction(view, position)
        } else {
            toggleSelection(view, position)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewFactory = viewFactory

        val view = if (viewFactory != null) {
            // Row creation is delegated to the factory, with getItem cast unchecked to T.
            viewFactory.createView(position, convertView, parent, getItem(position) as T)
        } else {
            null
        }

        // The swipe listener is attached only to rows built without a recycled view.
        if (convertView == null) {
            swipeTouchListener?.let { swipeTouchListener ->
                if (view is SwipeFrameLayout) {
                    view.setSwipeTouchListener(swipeTouchListener)
                }
            }
        }

        // A recycled row keeps the selected flag of the item it showed before. Below, that flag is
        // compared with this position's expected state and corrected without animation.
        val listItemState = view?.tag as ListItemState

        if (listItemState.selected) {
            // The row should look unselected when it is excluded in select-all mode, or when it is
            // absent from selectedPositions otherwise.
            if ((selectAllMode && excludedPositions.contains(position)) ||
                (!selectAllMode && !selectedPositions.contains(position))) {
                deselectItem(view, false)
            }
        } else {
            if ((selectAllMode && !excludedPositions.contains(position)) ||
                (!selectAllMode && selectedPositions.contains(position))) {
                // A fresh row has width 0 before layout, so selection waits for its first layout
                // change. The listener then removes itself so it fires only once.
                if (view.width == 0) {
                    // Select once the row has been laid out and has a width
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                                       oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            selectItem(view, false)
                            view.removeOnLayoutChangeListener(this)
                        }
                    })
                } else {
                    selectItem(view, false)
                }
            }
        }

        return view
    }

    fun isAllSelected(): Boolean {
        // True in select-all mode even if some positions are excluded, or when the explicit list
        // size equals the item count.
        return selectAllMode || selectedPositions.size == getItemCount()
    }

    fun clearSelection() {
        // Without an attached ListView nothing is cleared, not even the position lists or the
        // mode.
        val listView = listView ?: return

        if (selectAllMode) {
            // In select-all mode every attached child is reset, since that selection is implicit
            // and not listed.
            val childCount = listView.childCount
            for (i in 0 until childCount) {
                val child = listView.getChildAt(i)
                if (child is SwipeFrameLayout) {
                    deselectItem(child, false)
                }
            }
        } else if (selectedPositions.size > 0) {
            for (selectedPosition in selectedPositions) {
                val child = getChildForPosition(selectedPosition)
                if (child is SwipeFrameLayout) {
                    deselectItem(child, false)
                }
            }
        }

        // excludedPositions is left as is; selectAll clears it when the mode is entered again.
        selectedPositions.clear()
        selectAllMode = false
    }

    /**
     * Returns the live list, so changes by the caller alter adapter state.
     */
    fun getExcludedPositions(): ArrayList<Int> {
        return excludedPositions
    }

    fun getViewFactory(): ViewFactory<T>? {
        return viewFactory
    }

    fun getSelectedPositions(): ArrayList<Int> {
        return selectedPositions
    }

    private fun getItemCount(): Int {
        return count
    }

    /**
     * Returns this so configuration calls can be chained.
     */
    fun setSwipeEnabled(swipeEnabled: Boolean): RosterAdapter<T>? {
        this.swipeEnabled = swipeEnabled
        return this
    }

    fun setExcludedPositions(excludedPositions: ArrayList<Int>) {
        this.excludedPositions = excludedPositions
    }

    fun setViewFactory(viewFactory: ViewFactory<T>?) {
        this.viewFactory = viewFactory
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachToListView(listView: ListView): RosterAdapter<T>? {
        this.listView = listView
        // A new SwipeTouchListener is created on each attach and installed as the ListView's touch
        // handler, routing swipes back to this adapter's callbacks.
        this.swipeTouchListener = SwipeTouchListener(listView, this)
        listView.setOnTouchListener(this.swipeTouchListener)
        return this
    }

    fun setSelectionListener(selectionListener: SelectionListener?): RosterAdapter<T>? {
        this.selectionListener = selectionListener
        return this
    }

    fun setSwipeActionListener(swipeActionListener: SwipeActionListener?): RosterAdapter<T>? {
        this.swipeActionListener = swipeActionListener
        return this
    }

}
