/*
 * Shared fallback values that getters return when application data is absent.
 */
package active.jfapplicationdata

const val EMPTY_STRING = ""
const val EMPTY_INT = 0
