/*
 * Paging and Prospects are nullable but have no defaults, unlike FilterDescription.
 */
package jumpforward.feature.coach.data.entity

data class GetProspectsPageResponseData(

    var Paging: Paging?,

    var FilterDescription: String? = null,

    var Prospects: List<Prospect>?

)
