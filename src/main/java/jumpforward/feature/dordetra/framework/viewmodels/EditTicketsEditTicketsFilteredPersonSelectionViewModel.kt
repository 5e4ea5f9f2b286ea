/*
 * Keeps the person list used to edit tickets for one sport event and exposes it through LiveData.
 * getAllPersonDataOf loads the persons for an event in viewModelScope and posts them. Each filter
 * method forwards one criterion to the repository, which owns the filter state, and then publishes
 * the repository's filtered set. The filter methods set values directly, so they must run on the
 * main thread.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import jumpforward.feature.dordetra.data.EditTicketsPersonListRepository
import jumpforward.feature.dordetra.domain.interactors.EditTicketsFilteredPersonDelegate
import jumpforward.feature.dordetra.domain.interactors.GetEditDordeTraUser
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel

import kotlinx.coroutines.launch

internal class EditTicketsEditTicketsFilteredPersonSelectionViewModel(
    private val editTicketsPersonListRepository: EditTicketsPersonListRepository,
    private val getEditDordeTraUser: GetEditDordeTraUser,
): ViewModel(), EditTicketsFilteredPersonDelegate {

    /**
     * Stays zero until getAllPersonDataOf first runs.
     */
    var viewingEventId: Long = 0L

    /**
     * Nothing in this class writes it after this initial false.
     */
    var isViewInSearchMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Has no value until the first filterByPersonName call.
     */
    var isFilteringInSearchMode: MutableLiveData<Boolean> = MutableLiveData()

    var filteredPersonData: MutableLiveData<Set<GetEditDordeTraUserDataModel>> = MutableLiveData()

    /**
     * Has no value until a fetch finishes; it is then true only if the interactor returned
     * non-null data.
     */
    var hasDataFetched: MutableLiveData<Boolean> = MutableLiveData()

    fun getSportsOptionData() = editTicketsPersonListRepository.sportsOptionData

    fun filterByPersonName(name: String): Unit = with(editTicketsPersonListRepository) {
        // An empty name turns search mode off, so clearing the query leaves filtering mode.
        isFilteringInSearchMode.value = name.isNotEmpty()
        filterByPersonName(name)
        // Inside with, getFilteredPersons binds to the repository rather than the override below,
        // so a null from the repository reaches observers as null, not as an empty set.
        filteredPersonData.value = getFilteredPersons()
    }

    fun filterBySport(sportId: String): Unit = with(editTicketsPersonListRepository) {
        filterBySport(sportId)
        filteredPersonData.value = getFilteredPersons()
    }

    fun filterByUserType(userTypeId: Int): Unit = with(editTicketsPersonListRepository) {
        filterByUserType(userTypeId)
        filteredPersonData.value = getFilteredPersons()
    }

    fun getAllPersonDataOf(eventId: Long) {
        // It is set before the launch, so it names the requested event while the fetch is still
        // running.
        viewingEventId = eventId
        viewModelScope.launch {
            // The session key is read when the coroutine runs, not when getAllPersonDataOf is
            // called.
            val request = GetEditDordeTraUserRequestModel(
                sessionHashKey = GlobalAppData.getSessionHashKey(),
                sportEventId = eventId
            )
            val data = getEditDordeTraUser(request)
            hasDataFetched.postValue((data != null))
            // The fetched data goes only to filteredPersonData and is not given to the repository
            // here, so later filter calls work on what the repository already holds.
            filteredPersonData.postValue(data)
        }
    }

    /**
     * It turns the repository's null into an empty set, so delegate callers never get null.
     */
    override fun getFilteredPersons(): Set<GetEditDordeTraUserDataModel> {
        return editTicketsPersonListRepository.getFilteredPersons() ?: emptySet()
    }
}
