/*
 * Holds a record's descriptive fields, view settings, columns and filter settings; every property
 * defaults to null, and only Columns is a var, so it can be reassigned after construction.
 */
package jumpforward.feature.ixlevex.domain.models

data class IxleVexInfo(
    val SportId : Long?=null,
    val SportName : String?=null,
    val BlobDate : String?=null,
    val IxleVexId : Long?=null,
    val IxleVexName : String?=null,
    val AccessLevel : Int?=null,
    val Status : Int?=null,
    val ViewTypeId : Int?=null,
    val ThemeType : Int?=null,
    val IsShowTag : Boolean?=null,
    var Columns : List<RecruitingBoardsColumnData>? = null,
    val FilterSettings : List<FilterSettings>? = null,
    val FilterId: Long?=null

)
