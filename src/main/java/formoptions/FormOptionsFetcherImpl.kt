/*
 * Looks up schools matching a filter to use as form options. It sends the session key and the
 * filter through the workflow repository, then maps each returned school to an option keyed by its
 * id. The result pairs a success flag with the options, and the options are null when the response
 * or its data is null.
 */
package formoptions

import app.data.models.SearchSchoolRequestBody
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import session.SessionStore
import workflow.data.WorkflowRepository

class FormOptionsFetcherImpl(private val repo: WorkflowRepository) : SchoolSearchUseCase {
    override suspend fun search(filter: String): Pair<Boolean, List<FormFieldOptionEntity>?> {
        val schools =
            repo.loadItems(
                SearchSchoolRequestBody(
                    SessionStore.sessionKey,
                    filter
                )
            )

        val mappedOptions = schools?.data?.map {
            val stringBuilder = mutableListOf<String>()

            // Missing parts are skipped, so a school with name "A" and state "B" but no city gives
            // "A, B".
            if (it.schoolName != null) stringBuilder.add(it.schoolName)
            if (it.city != null) stringBuilder.add(it.city)
            if (it.state != null) stringBuilder.add(it.state)

            FormFieldOptionEntity(
                key = it.schoolId.toString(),
                value = stringBuilder.joinToString(separator = ", ")
            )
        }

        // The flag is false when the response or its success info is missing, even if options were
        // mapped.
        return Pair(schools?.successInfo?.success == true, mappedOptions)
    }
}
