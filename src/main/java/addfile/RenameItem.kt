/*
 * One picked file or folder with its editable name and clash flag.
 */
package addfile

data class RenameItem(
    val uri: String,
    var fileName: String = "",
    var isDuplicate: Boolean = false,
    val isFolder: Boolean = false
)
