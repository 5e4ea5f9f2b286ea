/*
 * Empty package-private marker interface, restricted by annotation to the same library group.
 */
package app.network5;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface LibraryGroupMarker {
}
