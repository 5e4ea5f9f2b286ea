/*
 * Empty interface whose use RestrictTo limits to the library group.
 */
package app.restriction;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface LibraryRestriction {
}
