/*
 * Shows tab labels as a grid of cells inside a scroll view, with the cell at the given index drawn
 * as selected. setTabs saves the click callback and then builds a fresh adapter, and each cell
 * reports its position back through that callback. After each layout pass, the mask view is given
 * a minimum height equal to the space the grid leaves free.
 */
package jumpforward.feature.tortarex.ui.tabs.quicktab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.NestedGridView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

class ProfileQuickTabView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    /**
     * Read at click time, so cells always call the callback set most recently.
     */
    private var listener: ((Int) -> Unit)? = null
    private var tabsGrid: NestedGridView
    private var maskView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.profile_quick_tab_view, this, true)
        tabsGrid = findViewById(R.id.all_tabs)
        maskView = findViewById(R.id.mask_view)
    }

    fun setTabs(tabs: List<String>, selectedIndex: Int, listener: (Int) -> Unit) {
        this.listener = listener
        populateTabs(tabs, selectedIndex)
    }

    private fun populateTabs(tabs: List<String>, selectedIndex: Int) {
        // A new adapter is built on each call, so the selection changes only through another
        // setTabs call, and an index outside the list highlights no cell.
        tabsGrid.adapter = object : ArrayAdapter<String>(context, R.layout.profile_quick_tab_item_view, tabs) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val tabsView = super.getView(position, convertView, parent) as TextView
                // The text shrinks evenly from 14 down to 9 in steps of 1, with the sizes in dp,
                // so long labels fit their cells.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tabsView, 9, 14, 1, 1)

                if (position == selectedIndex) {
                    tabsView.setTextColor(resources.getColor(R.color.white, null))
                    tabsView.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_quick_tab_item_selected, null)
                } else {
                    tabsView.setTextColor(resources.getColor(R.color.recruiting_board_rank_text, null))
                    tabsView.background = ResourcesCompat.getDrawable(resources, R.drawable.bg_quick_tab_item, null)
                }
                tabsView.setOnClickListener { listener?.invoke(position) }
                return tabsView
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The heights are read after the super layout so that both are current; for example, an
        // 800 pixel view around a 500 pixel grid gives the mask a minimum of 300.
        super.onLayout(changed, l, t, r, b)
        // The mask fills whatever height the tab grid leaves free
        maskView.minimumHeight = height - tabsGrid.height
    }

}
