package app.dordetra.data

import app.model2.SportOption
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataResponse
import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserRequestModel
import session.SessionStore

/**
 * Keeps the last loaded users and three independent filters. Each filter is computed against the
 * full users list, never against another filter's result. getFilteredUsers combines them by
 * intersection.
 */
class EditDordeTraUserFilter(
    private val editTicketsDataSource: EditTicketsDataSource
) {

    /**
     * Unfiltered list of users from the last load.
     * This acts as the base data source for all filtering operations.
     */
    private var users: List<GetEditDordeTraUserDataModel>? = null

    /**
     * List of users filtered by name criteria.
     * This list is computed based on the current name filter query.
     * It is intersected later to combine multiple filter results.
     */
    private var nameFiltered: List<GetEditDordeTraUserDataModel>? = null

    /**
     * List of users filtered by sport IDs criteria.
     * This list is computed based on the selected sport IDs filter.
     * It is intersected later to combine multiple filter results.
     */
    private var sportFiltered: List<GetEditDordeTraUserDataModel>? = null

    /**
     * List of users filtered by user type criteria.
     * This list is computed based on the selected user type filter.
     * It is intersected later to combine multiple filter results.
     */
    private var typeFiltered: List<GetEditDordeTraUserDataModel>? = null

    /**
     * Stores the current name-based search query used for filtering.
     *
     * <p>Used internally by [filterByName] and [applyFilters] to track
     * the active name filter. Updated whenever [filterByName] is invoked.</p>
     */
    private var nameQuery: String? = null

    /**
     * Stores the current sport-based filter ID.
     *
     * <p>Used internally by [filterBySport] and [applyFilters] to track
     * the active sport filter. Updated whenever [filterBySport] is invoked.</p>
     */
    private var sportIdQuery: String? = null

    /**
     * Stores the current user-type filter.
     *
     * <p>Used internally by [filterByUserType] and [applyFilters] to track
     * the active user type filter. Updated whenever [filterByUserType] is invoked.</p>
     */
    private var userTypeQuery: Int? = null

    /**
     * Stores the final combined filter results.
     * Contains only users that match ALL active filters
     * (name AND sport AND user type).
     */
    private var matchedUsers: Set<GetEditDordeTraUserDataModel>? = null

    /**
     * Holds the available sport options used for filtering.
     * Includes a default option ("All sport") and is dynamically
     * populated based on sports associated with loaded users.
     */
    private val sportOptionsList = mutableListOf(
            SportOption(
                name = "All sport",
                id = 0
            )
    )

    fun getSportOptions(): List<SportOption> = sportOptionsList

    /**
     * Reruns every remembered query against the current users, for example after loadUsers. The
     * order does not matter, because each filter reads the full list.
     */
    fun applyFilters() {
        nameQuery?.let { filterByName(it) }
        sportIdQuery?.let { filterBySport(it) }
        userTypeQuery?.let { filterByUserType(it) }
    }

    /**
     * sportIds is comma-separated. For example, users with "3,7", "7" and "" give options 3 and 7.
     * Each id must parse as an Int. A name not found in SessionStore sports becomes an empty
     * string.
     */
    private fun buildSportOptions() {

        val allSportIdsSet = mutableSetOf<String>()
        users?.forEach { user ->
            allSportIdsSet += user.sportIds
                .split(",")
        }

        // "".split(",") yields [""], so empty tokens are dropped instead of becoming options.
        val sportIdsSet = allSportIdsSet - ""

        val sportsList = SessionStore.getSports()

        // Keep only the default option before adding the sports of the current users.
        sportOptionsList.subList(1, sportOptionsList.size).clear()

        sportOptionsList.addAll(sportIdsSet.map { sportId ->
            SportOption(
                name = sportsList.find { it.sportId == sportId.toInt() }?.sportName.orEmpty(),
                id = sportId.toInt()
            )
        }
        )
    }

    /**
     * Case-insensitive substring match on "first last", with null names treated as empty. An empty
     * query keeps every user.
     */
    fun filterByName(name: String) {
        nameQuery = name
        nameFiltered = users?.filter {
            "${it.firstName ?: ""} ${it.lastName ?: ""}".contains(name, true)
        }
    }
    
    /**
     * Users with no sports pass every sport filter, and id 0 keeps everyone. Matching uses whole
     * tokens, so "1" does not match "12".
     */
    fun filterBySport(sportId: String) {
        sportIdQuery = sportId
        sportFiltered = users?.filter {
            it.sportIds.isEmpty() ||
                    sportId.toInt() == 0 ||
                    it.sportIds.split(",").contains(sportId)
        }
    }

    /**
     * 0 keeps every user. Filtering by 4 also keeps users of type 2.
     */
    fun filterByUserType(userTypeId: Int) {
        userTypeQuery = userTypeId
        typeFiltered = users?.filter {
           userTypeId == 0 ||
                    it.userTypeId == userTypeId ||
                    (userTypeId == 4 && it.userTypeId == 2)
        }
    }

    /**
     * Replaces users with the response data, which may be null. Existing filter results are not
     * recomputed here; call applyFilters to refresh them.
     */
    suspend fun loadUsers(
        params: GetEditDordeTraUserRequestModel
    ): GetEditDordeTraUserDataResponse? {
        return editTicketsDataSource.getEditUserData(params).also {
            users = it?.data
            buildSportOptions()
        }
    }

    /**
     * A filter that has not run counts as the whole source list. For example, sport {A,B}, type
     * {B,C} and no name filter give {B}. The result keeps the iteration order of the name list.
     */
    fun getFilteredUsers(): Set<GetEditDordeTraUserDataModel>? {
        return users?.let { source ->
            val filteredSet = (sportFiltered ?: source).intersect(
                (typeFiltered ?: source)
            )
            (nameFiltered ?: source).intersect(filteredSet).also { matchedUsers = it }
        }
    }
}
