/*
 * Holds a club's team, contact, address, coach and result details as nullable fields that default
 * to null, so a record can be built from any subset of named arguments.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * IsPreferred defaults to false, not null; it and Source stay fixed after construction, while
 * every other field can be reassigned.
 */
data class RecruitClubEntity(
    var TeamName: String? = null,
    var ClubName: String? = null,
    var ClubId: Int? = null,
    var MainPhone: String? = null,
    var AddressLine1: String? = null,
    var AddressLine2: String? = null,
    var AddressLine3: String? = null,
    var WebsiteUrl: String? = null,
    var HomeLocationName: String? = null,
    var SeasonRecord: String? = null,
    var CoachTitle: String? = null,
    var CoachFirstName: String? = null,
    var CoachLastName: String? = null,
    var CoachMobilePhone: String? = null,
    var CoachHomePhone: String? = null,
    var CoachWorkPhone: String? = null,
    var CoachEmail: String? = null,
    var StateId: Int? = null,
    var State: String? = null,
    var City: String? = null,
    var PostalCode: String? = null,
    var RecentGameResult: String? = null,
    val IsPreferred: Boolean? = false,
    val Source: Int? = null
)
