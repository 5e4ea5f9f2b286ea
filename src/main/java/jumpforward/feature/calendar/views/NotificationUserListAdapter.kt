/*
 * Backs a searchable list of users to notify, where each user can be checked. setUsers loads a
 * list, resets each of its ids to unselected, applies presetSelections and then shows every user
 * through an empty filter. applyFilter narrows the rows that are shown. A SparseBooleanArray keyed
 * by user id holds the checked state for all loaded users, so selections survive filtering.
 * Tapping a row flips that id's state, and getUserIdResults and getUserNameResults read the map
 * back. presetSelections must be assigned before setUsers, because it is only applied there.
 */
package jumpforward.feature.calendar.views

import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.calendar.data.CalendarModels

internal class NotificationUserListAdapter :
        RecyclerView.Adapter<UserSearchResultsListItemViewHolder>() {
    /**
     * Ids to show as already checked. They are read only by setUsers, so later changes take effect
     * on the next setUsers call.
     */
    var presetSelections: ArrayList<Int>? = null
    private var users: List<CalendarModels.OtherUserOption>? = null
    private var filteredUsers: List<CalendarModels.OtherUserOption>? = null

    /**
     * Checked state per user id, where get returns false for an unknown id. Entries are
     * overwritten but never removed, so ids from an earlier user list stay here.
     */
    private val resultStatusList = SparseBooleanArray()

    /**
     * Set contacts that are already selected for notifying.
     */
    private fun applyPresetSelections() {
        if (presetSelections != null) {
            for (preSelectedId: Int in presetSelections as List<Int>) {
                resultStatusList.put(preSelectedId, true)
            }
        }
    }

    /**
     * When user is filtering, use this filter in the local cache and this method will necessarily
     * call data set changed so the view updates.
     */
    fun applyFilter(searchText: String) {
        // An empty search keeps every user. Otherwise a user matches when the text occurs in the
        // name or email ignoring case, so "ann" matches "Joanna". With no users loaded,
        // filteredUsers is null and the list shows no rows.
        filteredUsers =
                users?.filter { user ->
                    if (searchText.isEmpty()) true
                    else {
                        user.userName.contains(searchText, ignoreCase = true) ||
                                user.emailAddress.contains(searchText, ignoreCase = true)
                    }
                }
        notifyDataSetChanged()
    }

    /**
     * Use this to set users and this method will apply filters if any and also preset selected
     * items if any.
     */
    fun setUsers(userList: List<CalendarModels.OtherUserOption>?) {
        if (userList != null) {
            this.users = userList
            // preset the unselected
            for (user: CalendarModels.OtherUserOption in userList) {
                // Resetting to false first means a reload drops earlier checks for these ids
                // before presets are applied again. A null id throws here.
                resultStatusList.put(user.id!!, false)
            }

            applyPresetSelections()
            applyFilter("")
        }
        // Also reached for a null list, which leaves the previous users and filter in place.
        notifyDataSetChanged()
    }

    /** Get selected user ids visited/added so far in the view */
    fun getUserIdResults(): ArrayList<Int> {
        val selectedUserIds = ArrayList<Int>()
        val l = resultStatusList.size()
        // SparseBooleanArray indices run in ascending key order, so {3: true, 7: false, 9: true}
        // yields [3, 9].
        for (i in 0..<l) {
            if (resultStatusList.valueAt(i)) {
                selectedUserIds.add(resultStatusList.keyAt(i))
            }
        }
        return selectedUserIds
    }

    /** Get selected user names with department visited/added so far in the view */
    fun getUserNameResults(): ArrayList<String> {
        val selectedUsers = ArrayList<String>()
        val l = resultStatusList.size()
        for (i in 0..<l) {
            if (resultStatusList.valueAt(i)) {
                // Only ids found in the current users list produce a name, and other ids are
                // skipped.
                val selectedUser: CalendarModels.OtherUserOption? =
                        users?.firstOrNull { it -> it.id == resultStatusList.keyAt(i) }
                if (selectedUser != null)
                        // Produces "Ann (Sales)", or "Ann " with a trailing space when the
                        // department is empty.
                        selectedUsers.add(
                                selectedUser.userName +
                                        " " +
                                        when {
                                                    selectedUser.department.isNotEmpty() ->
                                                            "(${selectedUser.department})"
                                                    else -> ""
                                                },
                                )
            }
        }
        return selectedUsers
    }

    override fun getItemCount(): Int {
        return filteredUsers?.size ?: 0
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            position: Int,
    ): UserSearchResultsListItemViewHolder {
        val user = filteredUsers?.get(position)!!
        return UserSearchResultsListItemViewHolder.newItem(viewGroup, user)
    }

    override fun onBindViewHolder(itemViewHolder: UserSearchResultsListItemViewHolder, position: Int) {
        val user = filteredUsers?.get(position)
        if (user != null) {
            itemViewHolder.user = user
            itemViewHolder.name.text = user.userName
            itemViewHolder.department.text = when {
                user.department.isNotEmpty() -> "(${user.department})"
                else -> ""
            }
            itemViewHolder.emailAddress.text = user.emailAddress
            // The tag lets the click listener find this holder, and through it whichever user is
            // bound when the click happens.
            itemViewHolder.contentView.tag = itemViewHolder
            val status =
                    when {
                        resultStatusList.get(user.id!!) ->
                                UserSearchResultsListItemViewHolder.Status.Checked
                        else -> UserSearchResultsListItemViewHolder.Status.Unchecked
                    }
            itemViewHolder.status = status
            itemViewHolder.contentView.setOnClickListener { v ->
                reverseCheckItem((v.tag as UserSearchResultsListItemViewHolder))
            }
        }
    }

    /**
     * Flips the map entry and this row's indicator directly, without notifying the adapter.
     */
    private fun reverseCheckItem(viewHolder: UserSearchResultsListItemViewHolder) {
        if (resultStatusList.get(viewHolder.user.id!!)) {
            // is already checked
            resultStatusList.put(viewHolder.user.id!!, false)
            viewHolder.status = UserSearchResultsListItemViewHolder.Status.Unchecked
        } else {
            // is not yet selected..
            resultStatusList.put(viewHolder.user.id!!, true)
            viewHolder.status = UserSearchResultsListItemViewHolder.Status.Checked
        }
    }

    /** Unselects all users and refreshes the view. */
    fun clearAll() {
        // Only ids in the current users list are cleared, and the notify redraws the visible
        // indicators from the map.
        users?.forEach { user -> resultStatusList.put(user.id!!, false) }
        notifyDataSetChanged()
    }
}
