/*
 * Holds a club's id, name, league and location, and equality compares all four fields.
 */
package app.params

data class MainClubProfileParam(
        var clubId : Int,
        var clubName : String,
        var leagueName : String,
        var clubLocation : String
) {
    /**
     * Renders each field by name.
     */
    override fun toString(): String {
        return "MainClubProfileParam(clubId=$clubId, clubName=$clubName, leagueName=$leagueName, clubLocation=$clubLocation)"
    }
}
