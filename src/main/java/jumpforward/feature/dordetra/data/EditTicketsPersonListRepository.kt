/*
 * Holds the person list for the ticket-editing screen, builds the sport choices from it, and
 * narrows it by name, sport and user type. getEditDordeTraUserData loads and caches the list and
 * rebuilds sportsOptionData. Each filterBy call stores its argument and a filtered copy of the
 * cached list, and getFilteredPersons intersects the three copies. A filter that was never set
 * counts as no restriction, and applyFilters recomputes the stored filters against a newly loaded
 * list.
 */
package jumpforward.feature.dordetra.data

import active.jfapplicationdata.GlobalAppData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Sport
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel

class EditTicketsPersonListRepository(
    private val editTicketsDataSource: EditTicketsPersonListDataSource,
) {
    /**
     * extractSports keeps the entry at index 0, the id 0 choice that filterBySport lets match
     * everyone, and replaces only the entries after it.
     */
    val sportsOptionData = mutableListOf(Sport(sportName = "All sport", sportId = 0))

    private var persons: List<GetEditDordeTraUserDataModel>? = null
    /**
     * Null means that filter was never applied, so getFilteredPersons uses the whole list in its
     * place.
     */
    private var personsFilteredByName: List<GetEditDordeTraUserDataModel>? = null
    private var personsFilteredByUserType: List<GetEditDordeTraUserDataModel>? = null
    private var personsFilteredBySport: List<GetEditDordeTraUserDataModel>? = null
    private var personsFilteredSet: Set<GetEditDordeTraUserDataModel>? = null

    private var filteredName: String? = null
    private var filteredSportId: String? = null
    private var filteredUserTypeId: Int? = null

    suspend fun getEditDordeTraUserData(
        postBody: GetEditDordeTraUserRequestModel
    ): GetEditDordeTraUserDataResponse? {
        // A null response leaves persons null, so filters produce null and only the id 0 sport
        // choice remains.
        val response = editTicketsDataSource.getEditDordeTraUserData(postBody)
        persons = response?.data

        extractSports()

        return response
    }

    private fun extractSports() {
        val sportIds = mutableSetOf<String>()

        persons?.forEach { person ->
            sportIds.addAll(person.sportIds.split(","))
        }

        // An empty or trailing-comma sportIds leaves empty pieces, which would make toInt throw
        // below.
        sportIds.remove("")

        val sports = GlobalAppData.getSports()

        if (sportsOptionData.size > 1) sportsOptionData.subList(1, sportsOptionData.size).clear()

        // Ids keep first-seen order, and an id GlobalAppData does not know gets an empty name; for
        // example, "3,5" then "5," gives entries 3 then 5.
        sportsOptionData.addAll(sportIds.map { id ->
            Sport(sportName = sports.firstOrNull() { it.sportId == id.toInt() }?.sportName ?: "", sportId = id.toInt())
        })
    }

    /**
     * Returns null before a successful load; for example, sport {A,B,C}, type unset and name {B,D}
     * give {B}, in the name list's order.
     */
    fun getFilteredPersons(): Set<GetEditDordeTraUserDataModel>? =
        persons?.let { ps ->
            val personsFilteredBySportList = personsFilteredBySport ?: ps
            val personsFilteredByUserTypeList = personsFilteredByUserType ?: ps
            val personsFilteredByNameList = personsFilteredByName ?: ps

            val intersectionOfA = personsFilteredBySportList.intersect(personsFilteredByUserTypeList)
            val intersectionOfB = personsFilteredByNameList.intersect(intersectionOfA)

            personsFilteredSet = intersectionOfB
            intersectionOfB
        }

    fun filterByPersonName(name: String) {
        filteredName = name

        personsFilteredByName = persons?.filter {
            "${it.firstName ?: ""} ${it.lastName ?: ""}".contains(name, true)
        }
    }

    fun filterBySport(sportId: String) {
        filteredSportId = sportId

        // sportIds is a comma-separated list; match whole ids only
        personsFilteredBySport = persons?.filter {
            // People with no sport ids pass, and so does the id 0 choice; a non-numeric sportId
            // makes toInt throw.
            it.sportIds.isNullOrEmpty() || sportId.toInt() == 0 || it.sportIds.split(",").contains(sportId)
        }
    }

    fun filterByUserType(userTypeId: Int) {
        filteredUserTypeId = userTypeId

        personsFilteredByUserType = persons?.filter {
            // Id 0 keeps everyone, and id 4 also keeps people of type 2, but id 2 does not keep
            // type 4.
            userTypeId == 0 || it.userTypeId == userTypeId || (userTypeId == 4 && it.userTypeId == 2)
        }
    }

    fun applyFilters() {
        filteredName?.let { filterByPersonName(it) }
        filteredSportId?.let { filterBySport(it) }
        filteredUserTypeId?.let { filterByUserType(it) }
    }
}
