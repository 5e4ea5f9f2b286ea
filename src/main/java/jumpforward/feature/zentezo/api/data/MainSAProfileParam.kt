/*
 * Mutable athlete value holder whose generated equals and copy cover all nine properties; only the
 * ID and name are non-nullable.
 */
package jumpforward.feature.zentezo.api.data

data class MainSAProfileParam(
    var athleteId: Int,
    var athleteHeadShot: String?,
    var athleteName: String,
    var sportId: Int?,
    var editAllowed: Boolean?,
    var detailInfoApi: String?,
    var athleteStatus: String?,
    var jerseyNumber: String?,
    var athletePosition: String?
)
