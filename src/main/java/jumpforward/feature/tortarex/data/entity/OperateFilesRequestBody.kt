/*
 * Pairs a session hash key with a list of FileBody entries.
 */
package jumpforward.feature.tortarex.data.entity

data class OperateFilesRequestBody(
  val SessionHashKey: String,
  val Files: List<FileBody>
)
