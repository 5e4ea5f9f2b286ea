/*
 * Read-only view of an institution's id, name, logo string and its list of departments.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Department

interface InstitutionInfoProvider {
    val instId: Int
    val institution: String
    fun getDepartments(): List<Department>
    val schoolLogo: String
}
