/*
 * Wires a roster ListView in one step by attaching the footer, configuring the adapter with the
 * quick-action, swipe-selection and check settings, then installing the adapter and click
 * listener.
 */
package jumpforward.feature.compliance.roster.viewholder

import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import jumpforward.feature.compliance.api.listener.RostersListQuickActionListener
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter

class ListViewHolder<T : RosterModel.UserBase>(
    listView: ListView,
    footerView: View,
    listViewAdapter: RostersListViewAdapter<T>,
    onItemClickListener: AdapterView.OnItemClickListener,
    quickActionListener: RostersListQuickActionListener,
    swipeSelectionListener: RostersListViewAdapter.OnItemSwipeSelectedListener
) {
    
    var footer: ListFooterViewHolder
    
    init {
        footer = ListFooterViewHolder(footerView)
        // The footer is added before the adapter is set, the order older Android releases require;
        // passing false keeps the footer row from being selectable.
        listView.addFooterView(footerView, null, false)
        // Each setter returns a nullable adapter, so if any returns null the remaining calls in
        // the chain are skipped.
        listViewAdapter
            .setListView(listView)
            ?.setOnQuickActionListener(quickActionListener)
            ?.setOnItemSwipeSelectedListener(swipeSelectionListener)
            ?.setEnableToCheck(true)
        listView.adapter = listViewAdapter
        listView.onItemClickListener = onItemClickListener
    }
    
}
