/*
 * Wraps one nullable, mutable headshot URL string in a data class.
 */
package jumpforward.feature.tortarex.data.entity

data class HeadShotData(var HeadShotURL: String?)
