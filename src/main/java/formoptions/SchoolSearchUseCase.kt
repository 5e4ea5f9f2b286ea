package formoptions

import jumpforward.foundation.resources.form.data.FormFieldOptionEntity

/**
 * Finds schools by a typed text for a school picker: whether the search succeeded and the schools
 * as options (key: the school id, value: its name, city and state). Written from its callers
 * (search2.SearchSchoolViewModel, data.provider.UiStateFactory) and its implementation,
 * FormOptionsFetcherImpl, which named it FormOptionsFetcher.
 */
interface SchoolSearchUseCase {
    suspend fun search(filter: String): Pair<Boolean, List<FormFieldOptionEntity>?>
}
