/*
 * Holds an optional name and an optional, mutable list of fields.
 */
package jumpforward.feature.tortarex.data.entity

import java.util.ArrayList

data class RecruitMyJFDetailEntity(
    var name: String? = null,
    var fields: ArrayList<FieldEntity>?
)
