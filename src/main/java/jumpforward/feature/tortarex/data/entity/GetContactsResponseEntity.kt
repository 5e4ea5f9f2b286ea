/*
 * Holds a contacts response in which every field, including the ContactsDetail list, may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetContactsResponseEntity(
    val AcademicYearId: Int?,
    val Description: String?,
    val EvaluationContacts: List<ContactsDetail>?
)
