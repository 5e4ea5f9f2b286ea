/*
 * Supplies a new FormOptionsFetcherImpl over the workflow repository each time a data source is
 * requested.
 */
package data.provider

import formoptions.FormOptionsFetcherImpl
import formoptions.SchoolSearchUseCase
import workflow.data.WorkflowRepository

class UiStateFactory(private val repo: WorkflowRepository) : RepositoryProvider {
    override fun getDataSource(): SchoolSearchUseCase =
        FormOptionsFetcherImpl(repo)
}
