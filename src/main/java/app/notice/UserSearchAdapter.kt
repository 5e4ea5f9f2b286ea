/*
 * Backs a searchable multi-select list of users. It keeps each user's checked flag by id in a
 * SparseBooleanArray that survives filtering. setUsers seeds the flags from ids passed earlier to
 * setCheckedIds and shows every user. filterUsers narrows the visible list, and binding reads the
 * flags to show each row's indicator. Clicking a row flips its flag, and getCheckedIdList and
 * getCheckedNames read the flags back.
 */
package app.notice

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.calendar.data.CalendarModels

class UserSearchAdapter : RecyclerView.Adapter<UserSearchViewHolder>() {
    private var allUsers: List<CalendarModels.OtherUserOption>? = null
    private var filteredUsers: List<CalendarModels.OtherUserOption>? = null
    /**
     * Applied only inside setUsers, so setCheckedIds must be called first; getCheckedIds returns
     * this list as given, not the current selection.
     */
    private var checkedIds: ArrayList<Int>? = null
    private val checkedStates = SparseBooleanArray()

    private fun applyCheckedIds() {
        checkedIds?.forEach { id ->
            checkedStates.put(id, true)
        }
    }

    private val onItemClick: (view: View) -> Unit = { view ->
        val holder = view.tag as UserSearchViewHolder
        toggleChecked(holder)
    }

    private fun toggleChecked(holder: UserSearchViewHolder) {
        val id = holder.user.id!!
        // An id with no entry reads as false, so a first click checks it. The row is updated in
        // place without notifying the adapter.
        if (checkedStates.get(id)) {
            checkedStates.put(id, false)
            holder.checkState = UserSearchViewHolder.CheckState.Unchecked
        } else {
            checkedStates.put(id, true)
            holder.checkState = UserSearchViewHolder.CheckState.Checked
        }
    }

    fun filterUsers(searchText: String) {
        filteredUsers = allUsers?.filter {
            // Case-insensitive substring match on name or email; an empty search keeps every user,
            // and a null user list leaves the count at zero.
            searchText.isEmpty() || it.userName.contains(searchText, true) || it.emailAddress.contains(searchText, true)
        }?.toList()

        notifyDataSetChanged()
    }

    fun clearSelection() {
        checkedStates.clear()
        notifyDataSetChanged()
    }

    fun getCheckedIds(): ArrayList<Int>? = checkedIds

    fun getCheckedIdList(): ArrayList<Int> {
        val result = arrayListOf<Int>()
        for (i in 0 until checkedStates.size()) {
            if (checkedStates.valueAt(i)) {
                result.add(checkedStates.keyAt(i))
            }
        }

        return result
    }

    fun getCheckedNames(): ArrayList<String> {
        val result = arrayListOf<String>()
        for (i in 0 until checkedStates.size()) {
            if (checkedStates.valueAt(i)) {
                // Names are looked up in allUsers, so checked users hidden by a search are still
                // included. For userName A and department Ops this adds "A (Ops)"; with no
                // department it adds "A ".
                val user = allUsers?.firstOrNull { it.id == checkedStates.keyAt(i) }
                if (user != null) {
                    result.add(user.userName + " " + (if (user.department.isNotEmpty()) "(${user.department})" else ""))
                }
            }
        }

        return result
    }

    override fun onBindViewHolder(itemViewHolder: UserSearchViewHolder, position: Int) {
        val user = filteredUsers?.get(position) ?: return

        itemViewHolder.user = user
        itemViewHolder.name.text = user.userName
        itemViewHolder.department.text = if (user.department.isNotEmpty()) "(${user.department})" else ""
        itemViewHolder.emailAddress.text = user.emailAddress

        itemViewHolder.contentView.tag = itemViewHolder

        val checked = checkedStates[user.id!!]
        itemViewHolder.checkState = if (checked) UserSearchViewHolder.CheckState.Checked else UserSearchViewHolder.CheckState.Unchecked

        itemViewHolder.contentView.setOnClickListener(onItemClick)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UserSearchViewHolder {
        // viewType is used as an index, and getItemViewType is not overridden, so it is 0. The
        // holder starts with the first filtered user until onBindViewHolder replaces it.
        return UserSearchViewHolder.create(viewGroup, filteredUsers!![viewType])
    }

    fun setCheckedIds(value: ArrayList<Int>?) {
        checkedIds = value
    }

    fun setUsers(value: List<CalendarModels.OtherUserOption>?) {
        if (value != null) {
            allUsers = value
            // Each user in the new list is reset to unchecked before the preset ids are marked.
            allUsers!!.forEach { checkedStates.put(it.id!!, false) }
            applyCheckedIds()
            filterUsers("")
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredUsers?.size ?: 0
    }
}
