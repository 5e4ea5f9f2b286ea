/*
 * Wires a roster list once in the constructor: it adds the footer, configures swipe and selection
 * on the adapter, then installs the adapter and click listener. footer gives callers access to the
 * footer's views.
 */
package app.quickaction

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import app.roster.contact.RosterAdapter
import app.swipe.SwipeActionListener
import app.sports.SportsModels

class ListFooterController<T : SportsModels.PersonBase>(listView: ListView, footerView: View,
    listViewAdapter: RosterAdapter<T>, onItemClickListener: AdapterView.OnItemClickListener,
    quickActionListener: SwipeActionListener, swipeSelectionListener: RosterAdapter.SelectionListener) {

    var footer = FooterViewHolder(footerView)

    init {
        // Added before the adapter is set, as older ListView versions require; false makes the
        // footer unselectable.
        listView.addFooterView(footerView, null, false)

        // Each setter is reached through safe calls, so a null return skips the remaining
        // configuration.
        listViewAdapter.attachToListView(listView)?.setSwipeActionListener(quickActionListener)
            ?.setSelectionListener(swipeSelectionListener)?.setSwipeEnabled(true)
        listView.adapter = listViewAdapter

        listView.onItemClickListener = onItemClickListener
    }
}
