/*
 * Builds a display title for a group: its natural name when that is non-empty, otherwise the
 * members' full names, sorted and joined with commas and cut to 50 characters. build is the only
 * entry point and calls the private helpers in order, names first, then join.
 */
package com.pelvivio.chat.models.utils

import com.pelvivio.chat.database.entities.ContactEntity
import com.pelvivio.chat.database.entities.GroupEntity
import com.pelvivio.chat.database.entities.GroupMember

class GroupNameBuilder {
    companion object {

        fun build(group: GroupEntity): String {
            val displayName: String? = group.naturalName
            if (displayName != null && displayName.length > 0) {
                return displayName
            }
            // A null or empty member list gives "", so callers can receive an empty title.
            val members: List<GroupMember> = group.members ?: return ""
            if (members.isEmpty()) {
                return ""
            }
            val memberDisplayNames = abstractDisplayName(members).sorted()
            return join(memberDisplayNames)
        }

        private fun abstractDisplayName(groupMembers: List<GroupMember>): List<String> {
            val collection = ArrayList<String>(groupMembers.size)
            for (member in groupMembers) {
                val contactEntity: ContactEntity? = member.user;
                // A member with no contact adds "", which sorts first; join adds a separator only
                // once the builder is non-empty, so such leading entries leave no trace.
                var fullName = if (contactEntity != null) (contactEntity.firstName) + " " + (contactEntity.lastName) else "";
                collection.add(fullName);
            }
            return collection
        }

        // Joins names with ", " and cuts the result to at most 50 characters
        private fun join(memberDisplayNames: List<String>): String {
            val sb = StringBuilder();
            for (memberName in memberDisplayNames) {
                if (sb.length>0) {
                    sb.append(", ")
                }
                sb.append(memberName)
                // The length is checked after each name, so once it passes 50 the remaining names
                // are skipped; a result of exactly 50 characters is returned whole.
                if (sb.length > 50) {
                    return sb.substring(0, 50);
                }
            }
            return sb.toString();
        }

    }
}
