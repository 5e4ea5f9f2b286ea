/*
 * Bundles the three department use cases so they can be handed around as one value.
 */
package jumpforward.feature.compliance.departments.interactors

data class Interactors(
	val fetchDepartmentsList: FetchDepartmentsList,
	val fetchEmailComposeInfo: FetchEmailComposeInfo,
	val fetchSMSComposeInfo: FetchSMSComposeInfo
)
