/*
 * Carries a session hash key and a sport id as one immutable value.
 */
package settings

data class SettingsParams (val SessionHashKey: String, val SportID: Int)
