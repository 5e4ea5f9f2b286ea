/*
 * Mutable value holder for a club's integer ID plus its name, league and location strings.
 */
package jumpforward.feature.zentezo.api.data

data class MainClubProfileParam(var clubId: Int, var clubName: String, var leagueName: String, var clubLocation: String)
