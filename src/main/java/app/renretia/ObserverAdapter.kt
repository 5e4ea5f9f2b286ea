package app.renretia

import app.base.ValueObserver
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; two adapters are equal when they wrap equal functions
class ObserverAdapter<T>(private val function: (T) -> Unit) : ValueObserver<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * hashCode below uses the same delegate, so equal adapters also hash equally.
     */
    override fun equals(other: Any?) =
        other is ValueObserver<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
