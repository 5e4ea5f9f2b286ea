package jumpforward.feature.dordetra.domain.models

import rk.c_2

/**
 * Every field is nullable and defaults to null, so an instance can be built with no arguments, and
 * fieldsMatched may hold null entries.
 */
data class MatchedWatchlistPeople(
    @c_2("FieldsMatched")
    var fieldsMatched: List<Int?>? = null,
    @c_2("CompTicketWatchlistPersonID")
    var compTicketWatchlistPersonID: Long? = null,
    @c_2("FirstName")
    var firstName: String? = null,
    @c_2("LastName")
    var lastName: String? = null,
    @c_2("Email")
    var email: String? = null,
    @c_2("MobilePhone")
    var mobilePhone: String? = null,
    @c_2("HomePhone")
    var homePhone: String? = null,
    @c_2("CompTicketPersonId")
    var compTicketPersonId: Long? = null,
    @c_2("Title")
    var title: String? = null,
    @c_2("Company")
    var company: String? = null,
    @c_2("Note")
    var note: String? = null
)
