/*
 * Groups the three fetch use cases into one value so they can be passed together.
 */
package app.interactor

data class Interactors(
    val fetchDepartmentsList: FetchDepartmentsList,
    val fetchEmailComposeInfo: FetchEmailComposeInfo,
    val fetchSMSComposeInfo: FetchSMSComposeInfo
)
