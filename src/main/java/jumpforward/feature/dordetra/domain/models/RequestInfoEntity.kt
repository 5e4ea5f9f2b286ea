/*
 * Mutable holder for one comp ticket request: flags, creation data, lists of InfoEntity grouped by
 * section, and the guests. Reading requestType, createdDate or createdBy before they are set
 * throws an exception.
 */
package jumpforward.feature.dordetra.domain.models

class RequestInfoEntity {
    var fieldPassesNeeded: Boolean = false
    lateinit var requestType: CompTicketRequestType
    var maxGuestNumber:Int? = null
    lateinit var createdDate: String
    lateinit var createdBy: String
    var lastUpdated: String? = null
    var visitInfoEntities = ArrayList<InfoEntity>()
    var basicInfoEntities = ArrayList<InfoEntity>()
    var studentHostEntities = ArrayList<InfoEntity>()
    var fieldPassesEntities = ArrayList<InfoEntity>()
    var guests = ArrayList<GuestEntity>()
    var originCoachTypeOptions: List<CoachTypeOption>? = null
    var isAutonomyMax5: Boolean = false
}
