/*
 * Carries an athlete's id and name plus seven nullable details, from headshot through position, as
 * one mutable data class.
 */
package app.params

data class MainSAProfileParam(
        var athleteId : Int,
        var athleteHeadShot : String?,
        var athleteName : String,
        var sportId : Int?,
        var editAllowed : Boolean?,
        var detailInfoApi: String?,
        var athleteStatus: String?,
        var jerseyNumber: String?,
        var athletePosition: String?
) {
    /**
     * A nullable field that holds null prints as the text null and is still listed.
     */
    override fun toString(): String {
        return "MainSAProfileParam(athleteId=$athleteId, athleteHeadShot=$athleteHeadShot, athleteName=$athleteName, sportId=$sportId, editAllowed=$editAllowed, detailInfoApi=$detailInfoApi, athleteStatus=$athleteStatus, jerseyNumber=$jerseyNumber, athletePosition=$athletePosition)"
    }
}
