/*
 * Declares one query whose return type is a non-null Set, so implementers return an empty set
 * rather than null.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.GetEditDordeTraUserDataModel

interface EditTicketsFilteredPersonDelegate {

    /**
     * Returns the user's filtered persons.
     */
    fun getFilteredPersons(): Set<GetEditDordeTraUserDataModel>
}
