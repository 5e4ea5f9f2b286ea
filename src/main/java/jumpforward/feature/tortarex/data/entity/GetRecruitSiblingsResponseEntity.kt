/*
 * Holds nullable sibling text and a nullable Int id, with no defaults.
 */
package jumpforward.feature.tortarex.data.entity

data class GetRecruitSiblingsResponseEntity (
        val SiblingInfo: String?,
        val JFDataId: Int?
)
