/*
 * Groups the request code and base id and name that getAddProspectIntent takes.
 */
package jumpforward.feature.coach.api.data

data class AddProspectParam(
    var requestCode: Int,
    var baseId: Int,
    var baseName: String
)
