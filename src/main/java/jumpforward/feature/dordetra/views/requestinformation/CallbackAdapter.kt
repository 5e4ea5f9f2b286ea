/*
 * Adapts a plain Kotlin function into a ValueObserver by forwarding each changed value straight to
 * it.
 */
package jumpforward.feature.dordetra.views.requestinformation

import app.base.ValueObserver

class CallbackAdapter<T>(
    private val function: (T) -> Unit
) : ValueObserver<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        other is CallbackAdapter<*> && function == other.function

    /**
     * Hashes by the wrapped function so that adapters which compare equal also hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
