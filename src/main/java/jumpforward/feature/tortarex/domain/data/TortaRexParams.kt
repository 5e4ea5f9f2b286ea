package jumpforward.feature.tortarex.domain.data

/**
 * Class to hold prospect profile parameters
 */
data class TortaRexParams (
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long
)
