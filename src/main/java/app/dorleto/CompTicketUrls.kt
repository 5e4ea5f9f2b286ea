/*
 * Collects the fixed endpoint addresses that the comp ticket screens call, as compile-time
 * constants in a companion object so they can be used without an instance. Most entries sit under
 * the DordeTra path, and others sit under CompTicketGuests, Prospect and Sport. Each constant
 * pairs with one server action. Changing a value changes every request that uses it, so edit the
 * string here rather than the callers.
 */
package app.dorleto

class CompTicketUrls {
    companion object {

        /**
         * Constant names do not always match the action in the path: this one ends in
         * GetUserDordeTraDetail, as do ASSIGN_COMP_TICKETS and GET_EDIT_COMP_TICKETS_USER_DATA, so
         * search by value when tracing a server action.
         */
        const val GET_USER_COMP_TICKETS_DETAIL = "https://service.example/DordeTra/GetUserDordeTraDetail"
        const val GET_USER_COMP_TICKET_HISTORY = "https://service.example/DordeTra/GetUserCompTicketHistory"
        const val ADD_TICKET = "https://service.example/DordeTra/AddTicket"
        const val UPDATE_COMP_TICKET_EDIT = "https://service.example/DordeTra/UpdateCompTicketEdit"
        const val GET_TRANSFER_USER_LIST="https://service.example/DordeTra/GetTransferUserList"
        const val TRANSFER_TICKET="https://service.example/DordeTra/TransferTicket"
        const val ASSIGN_TICKET="https://service.example/DordeTra/AssignTicket"
        /**
         * Sits under CompTicketGuests rather than DordeTra, so keep that prefix when renaming or
         * moving it.
         */
        const val REVIEW_GUESTS="https://service.example/CompTicketGuests/ReviewGuests"
        const val SEARCH_COMP_TICKET_WINDOWS="https://service.example/DordeTra/SearchCompTicketWindows"
        const val GET_SPORTING_EVENT_DETAIL="https://service.example/DordeTra/GetSportingEventDetail"
        const val GET_SPORTING_EVENT_HISTORY="https://service.example/DordeTra/GetSportingEventHistory"
        const val UPDATE_SPORTING_EVENT_DETAIL="https://service.example/DordeTra/UpdateSportingEventDetail"
        const val REVOKE_USER_TICKETS_PER_EVENT="https://service.example/DordeTra/RevokeUserTicketsPerEvent"
        /**
         * This entry and the next are under the Prospect path, not DordeTra. Keep the prefix
         * when renaming.
         */
        const val GET_TICKET_REQUEST="https://service.example/Prospect/GetTicketRequest"
        const val GET_TICKET_EVENTS="https://service.example/Prospect/GetTicketEvents"
        const val GET_NEW_COMP_TICKET_REQUEST_DETAIL="https://service.example/DordeTra/GetNewCompTicketRequestDetail"
        /**
         * The only entry under the Sport path; GET_SPORTS_WITH_ALL, the next one, goes to Prospect
         * instead, so the two sport lists come from different paths.
         */
        const val GET_SPORT_LIST="https://service.example/Sport/GetSportList"
        const val GET_SPORTS_WITH_ALL="https://service.example/Prospect/GetSportsWithAll"
        const val GET_SPORTING_EVENTS="https://service.example/DordeTra/GetSportingEvents"
        /**
         * GUESTS, ADD_GUEST and SAVE_GUEST use the DordeTra path. REVIEW_GUESTS and
         * SAVE_COMP_TICKET_GUEST share action names under CompTicketGuests, so these two are not
         * interchangeable.
         */
        const val GUESTS="https://service.example/DordeTra/Guests"
        const val ADD_GUEST="https://service.example/DordeTra/AddGuest"
        const val SAVE_GUEST="https://service.example/DordeTra/SaveGuest"
        const val ASSIGN_COMP_TICKETS="https://service.example/DordeTra/AssignDordeTra"
        /**
         * Its action is spelled Comptix, a form used by no other entry here.
         */
        const val SAVE_COMPTIX_ASSIGNMENT="https://service.example/DordeTra/SaveComptixAssignment"
        /**
         * This path is spelled dordeTra, unlike its neighbours. Keep the casing exactly as
         * written, since URL paths can be case-sensitive.
         */
        const val GET_COMP_PERSON_EDIT_HISTORY="https://service.example/dordeTra/GetCompPersonEditHistory"
        const val TOGGLE_GUEST_VISIBILITY="https://service.example/DordeTra/ToggleGuestVisibility"
        const val GET_INBOX_SPORTING_EVENTS="https://service.example/DordeTra/GetInboxSportingEvents"
        const val GET_INBOX_REQUEST_LIST="https://service.example/DordeTra/GetInboxRequestList"
        const val UPDATE_STATUS="https://service.example/DordeTra/UpdateStatus"
        const val GET_COMP_TICKET_REQUEST_DETAIL="https://service.example/DordeTra/GetCompTicketRequestDetail"
        const val UPDATE_COMP_TICKET_REQUEST_DETAIL="https://service.example/DordeTra/UpdateCompTicketRequestDetail"
        /**
         * From here on, entries under CompTicketGuests and DordeTra are interleaved, so check each
         * prefix rather than assuming the block shares one.
         */
        const val GET_COMP_TICKET_PERSON="https://service.example/CompTicketGuests/GetCompTicketPerson"
        const val SAVE_COMP_TICKET_GUEST="https://service.example/CompTicketGuests/SaveGuest"
        const val GUESTS_APPROVAL="https://service.example/CompTicketGuests/GuestsApproval"
        const val ADD_GUEST_TO_WATCH_LIST="https://service.example/DordeTra/AddGuestToWatchList"
        const val GET_COMP_TICKET_PERSON_HISTORIES="https://service.example/CompTicketGuests/GetCompTicketPersonHistories"
        const val GET_COMP_TICKET_GUEST_PERSONS="https://service.example/CompTicketGuests/GetCompTicketGuestPersons"
        const val GET_COMP_TICKET_MATCHED_GUESTS_SUMMARY="https://service.example/CompTicketGuests/GetCompTicketMatchedGuestsSummary"
        /**
         * The watch list entries use DordeTra even though the neighbouring guest lookups use
         * CompTicketGuests.
         */
        const val GET_COMP_TICKET_WATCHLIST_PERSON_DETAIL="https://service.example/DordeTra/GetCompTicketWatchlistPersonDetail"
        const val DISMISS_GUEST_ON_MATCH_LIST="https://service.example/DordeTra/DismissGuestOnMatchList"
        const val GET_EDIT_COMP_TICKETS_USER_DATA="https://service.example/DordeTra/GetEditDordeTraUserData"
    }
}
