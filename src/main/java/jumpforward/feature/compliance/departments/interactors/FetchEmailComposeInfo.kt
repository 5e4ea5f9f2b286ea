/*
 * Callable use case that returns mail compose data by passing the endpoint and optional user type
 * straight to the repository.
 */
package jumpforward.feature.compliance.departments.interactors

import jumpforward.feature.compliance.departments.data.Repository
import jumpforward.feature.zentezo.api.model.MailUserComposeModels

class FetchEmailComposeInfo(private val repository: Repository) {
	suspend operator fun invoke(apiUrl: String, userType: Int? = null): MailUserComposeModels.Response? =
		repository.fetchMailComposeInfo(apiUrl, userType)
}
