package jumpforward.feature.dordetra.views.ticketwindows

import app.base.ValueObserver
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to the ValueObserver interface; instances are compared
 * by the wrapped function.
 */
class FunctionAdapterWrapper<T>(
    private val function: (T?) -> Unit
) : ValueObserver<T>, FunctionAdapter {
    override fun onChanged(t: T?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two wrappers around the same function instance are equal, so a new wrapper matches one
     * registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return (other is ValueObserver<*>) &&
                (other is FunctionAdapter) &&
                this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
