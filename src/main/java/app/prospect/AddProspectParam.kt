/*
 * Mutable data holder pairing an integer request code with a base id and base name.
 */
package app.prospect

data class AddProspectParam(
    var requestCode: Int,
    var baseId: Int,
    var baseName: String,
)
