/*
 * Converts between a string form and AppUserData, with separate parsing for remote and local
 * strings.
 */
package active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces

import active.jfapplicationdata.applicationdata.AppUserData

interface DataConverter {
    fun remoteDataToEntity(data: String): AppUserData?
    fun localDataToEntity(data: String): AppUserData?
    fun entityToData(info: AppUserData): String
}
