/*
 * Declares an empty package-private interface restricted by RestrictTo to its library group.
 */
package config;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface LibraryGroupMarker {
}
