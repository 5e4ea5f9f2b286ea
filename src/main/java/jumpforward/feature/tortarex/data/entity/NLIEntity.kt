/*
 * Groups eight mutable, nullable date strings, each defaulting to null, so NLIEntity() builds an
 * empty record that callers fill field by field.
 */
package jumpforward.feature.tortarex.data.entity

data class NLIEntity(
    var DateSentToProspect: String? = null,
    var DateSignedByProspect: String? = null,
    var DateReceivedFromProspect: String? = null,
    var DateSentToCompliance: String? = null,
    var DateApprovedByCompliance: String? = null,
    var DateSentToConferenceOffice: String? = null,
    var SIRDate: String? = null,
    var NLIDate: String? = null,
)
