/*
 * Mutable value holder for recruit fields, all non-nullable, unlike the mostly nullable athlete
 * holder in MainSAProfileParam.
 */
package jumpforward.feature.zentezo.api.data

data class MainProfileParam(
    var recruitId: Int,
    var recruitHeadShot: String,
    var recruitName: String,
    var recruitGrad: Int,
    var recruitHSName: String,
    var recruitHSLoc: String)
