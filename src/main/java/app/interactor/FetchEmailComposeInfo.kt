/*
 * Callable use case that forwards a key and an optional id, null by default, to
 * ContentRepository.fetch and returns its mail template response.
 */
package app.interactor

import app.repository2.ContentRepository
import recruit.models.MailTemplateModels

class FetchEmailComposeInfo(
    private val repository: ContentRepository
) {
     suspend operator fun invoke(
        key: String,
        id: Int? = null
    ) : MailTemplateModels.MailTemplateResponse? {

         return repository.fetch(key,id)
    }
}
