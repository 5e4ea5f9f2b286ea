package jumpforward.feature.tortarex.domain.data

/**
 * One shown field of the prospect's information tab: its name and its formatted value.
 */
class TortaRexInformationData {
    var fieldName: String? = null
    var value: String? = null
}
