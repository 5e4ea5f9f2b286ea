/*
 * Immutable holder pairing two Long identifiers with a list of CloudStorageModel values.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitDocumentEntity(
    val InstitutionId: Long,
    val JFDataId: Long,
    val CloudStorageModels: List<CloudStorageModel>
)
