package formoptions

import app.data.models.SearchSchoolRequestBody
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import session.SessionStore
import workflow.data.WorkflowRepository

class FormOptionsFetcherImpl(private val repo: WorkflowRepository) : FormOptionsFetcher {
    override suspend fun fetchOptions(filter: String): Pair<Boolean, List<FormFieldOptionEntity>?> {
        val schools =
            repo.loadItems(
                SearchSchoolRequestBody(
                    SessionStore.sessionKey(),
                    filter
                )
            )

        // Each label joins the non-null name, city and state with ", ", so a school with name
        // "North High", city "Springfield" and no state gets "North High, Springfield". The value
        // is the school id as text.
        val mappedOptions = schools?.value?.map {
            val stringBuilder = mutableListOf<String>()

            if (it.schoolNameValue != null) stringBuilder.add(it.schoolNameValue)
            if (it.cityValue != null) stringBuilder.add(it.cityValue)
            if (it.stateValue != null) stringBuilder.add(it.stateValue)

            FormFieldOptionEntity(
                value = it.schoolIdValue.toString(),
                label = stringBuilder.joinToString(separator = ", ")
            )
        }

        // Success is false when the response or its info is null. The list is null when the
        // response has no value.
        return Pair(schools?.info?.success == true, mappedOptions)
    }
}
