/*
 * Builds a mutable prospect payload that is filled property by property and then nested in
 * SubmitAddProspectRequestBody.
 */
package jumpforward.feature.coach.data.entity

class SubmitAddProspectInfo {
    var ZIP : String? = null
    var CI : String? = null
    var CO : String? = null
    var ST : String? = null
    var AL1 : String? = null
    var AL2 : String? = null
    var MP : String? = null
    var PE : String? = null
    var RA : String? = null
    var RP : String? = null
    var Tag: List<String>? = null
    /**
     * These four fields default to empty strings instead of null, so they always hold a string
     * value.
     */
    var RC : String = ""
    var FN : String = ""
    var LN : String = ""
    var GY : String = ""
}
