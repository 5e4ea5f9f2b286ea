/*
 * Holds one upload row: its source, name, mutable progress (starting at zero) and an optional job.
 */
package addfile

import kotlinx.coroutines.Job

data class UploadItem(
    val uri: String,
    val fileName: String,
    var progress: Float = 0f,
    var job: Job? = null
)
