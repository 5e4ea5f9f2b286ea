/*
 * Holds the state behind a ticket-editing person list: it loads people for a chosen id through the
 * use case and narrows them through the filter object by name, sport and user type. Each narrowing
 * call first tells the filter to apply its criterion, then reads the filter's current set and
 * posts it to users. Observers of users therefore see the updated set after every filter change.
 * The filter keeps the criteria, and this class only relays its results.
 */
package dordetra.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dordetra.data.EditDordeTraUserFilter
import domain.GetEditTicketsPersonListUseCase
import app.model2.SportOption
import session.SessionStore
import jumpforward.feature.dordetra.domain.interactors.EditTicketsFilteredPersonDelegate
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel
import kotlinx.coroutines.launch

class EditTicketsPersonListViewModel(
    private val editTicketsPersonListRepository: EditDordeTraUserFilter,
    private val getEditDordeTraUser: GetEditTicketsPersonListUseCase,
) : ViewModel(), EditTicketsFilteredPersonDelegate {

    /**
     * Set by fetchUsers to the last requested id; stays 0 until the first fetch.
     */
    var selectedId: Long = 0

    var saving: MutableLiveData<Boolean> = MutableLiveData()
    var nameValid: MutableLiveData<Boolean> = MutableLiveData()
    var users: MutableLiveData<Set<GetEditDordeTraUserDataModel>?> = MutableLiveData()
    var empty: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * postValue delivers false later on the main thread, so an observer that reads saving right
     * away may still see null.
     */
    init {
        saving.postValue(false)
    }

    /**
     * Turns a null filter result into an empty set, so delegate callers never receive null.
     */
    override fun getFilteredPersons(): Set<GetEditDordeTraUserDataModel> {
        return this.editTicketsPersonListRepository.getFilteredUsers().orEmpty()
    }
    fun getPersonList(): List<SportOption> {
        return this.editTicketsPersonListRepository.getSportOptions()
    }
    /**
     * Marks an empty name as invalid, then applies the name filter before posting, so the posted
     * set already reflects the new name.
     */
    fun addPerson(name: String) {
        nameValid.postValue(name.isNotEmpty())
        this.editTicketsPersonListRepository.filterByName(name)
        users.postValue(this.editTicketsPersonListRepository.getFilteredUsers())
    }
    fun removeSport(sportId: String) {
        this.editTicketsPersonListRepository.filterBySport(sportId)
        users.postValue(this.editTicketsPersonListRepository.getFilteredUsers())
    }
    fun removeUser(i: Int) {
        this.editTicketsPersonListRepository.filterByUserType(i)
        users.postValue(this.editTicketsPersonListRepository.getFilteredUsers())
    }
    fun fetchUsers(id: Long) {
        selectedId = id
        // viewModelScope runs on the main thread, which lets the block below assign LiveData
        // values directly instead of posting them.
        viewModelScope.launch {
            // The request pairs the current session key with the selected id; the result may be
            // null and is stored in users unchanged.
            val res = getEditDordeTraUser.loadEditPersonList(GetEditDordeTraUserRequestModel(SessionStore.currentSessionHashKey().orEmpty(), id))
            if(res?.size == null) {
                empty.value = false
            } else {
                empty.value = true
            }
            users.value = res
        }
    }
}
