/*
 * Exposes school option search as LiveData. Each call builds a new liveData block, which runs the
 * use case once an observer is active and emits its result pair.
 */
package search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import formoptions.SchoolSearchUseCase
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity

class SearchSchoolViewModel(private val searchSchool: SchoolSearchUseCase) : ViewModel() {
    fun searchOptions(query: String): LiveData<Pair<Boolean, List<FormFieldOptionEntity>?>> =
        liveData {
            emit(searchSchool.search(query))
        }
}
