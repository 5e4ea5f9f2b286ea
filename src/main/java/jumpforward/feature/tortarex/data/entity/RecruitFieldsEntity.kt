/*
 * Mutable pairing of an optional name with a nullable ArrayList of ProfileFieldEntity.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitFieldsEntity(
    var Name: String? = null,
    var Fields: ArrayList<ProfileFieldEntity>?
)
