/*
 * Wraps a UserCompTicket and sorts it into a list row type using its transfer fields.
 */
package jumpforward.feature.dordetra.domain.models

class CompTicketListsItem(val data:UserCompTicket) {

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_REVIEW = 1
        const val TYPE_RELEASE = 2
    }

    val type:Int
            get() {
                // This check runs first, so a ticket with both a target user and a source user
                // counts as review.
                if(data.isTransferred && data.transferredToUserId != null)
                   return TYPE_REVIEW
                else if(data.transferredFromUserId != null )
                    return TYPE_RELEASE
                return TYPE_NORMAL
            }
}
