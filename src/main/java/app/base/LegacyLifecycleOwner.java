/*
 * Deprecated, library-restricted interface adding nothing to LifecycleEventObserver.
 */
package app.base;

import androidx.annotation.RestrictTo;

@Deprecated
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public interface LegacyLifecycleOwner extends androidx.lifecycle.LifecycleEventObserver {
}
