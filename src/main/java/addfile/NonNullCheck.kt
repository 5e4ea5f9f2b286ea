/*
 * Returns whether a nullable Boolean is set, so false also yields true.
 */
package addfile

internal object NonNullCheck: Function1<Boolean?, Boolean> {
  override operator fun invoke(state: Boolean?): Boolean = state != null
}
