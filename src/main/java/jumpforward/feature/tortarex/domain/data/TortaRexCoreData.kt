package jumpforward.feature.tortarex.domain.data

import tortarex.model.ComplianceItemData

/**
 * This is the data class to store all prospect profile core data
 */
class TortaRexCoreData {

    /**
     * Stays null until set, so a profile can exist without compliance data.
     */
    var complianceItemData: ComplianceItemData? = null

    var firstName: String? = null
    var lastName: String? = null
    var headShot: String? = null


    var jfDataId: Long? = null

    // school stuff
    var projectYear: Int? = null
    var highSchoolName: String? = null
    var highSchoolCity: String? = null
    var highSchoolState: String? = null

    /**
     * All three availability flags start false until set.
     */
    var phoneAvailable: Boolean = false
    var messageAvailable: Boolean = false
    var emailAvailable: Boolean = false
}
