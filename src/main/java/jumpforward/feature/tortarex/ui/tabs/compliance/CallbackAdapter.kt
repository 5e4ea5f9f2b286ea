package jumpforward.feature.tortarex.ui.tabs.compliance

import app.base.ValueObserver
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a lambda callback to the [ValueObserver] interface.
 */
internal class CallbackAdapter(
    private val callback: (Any?) -> Unit,
) : ValueObserver<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = callback(value)

    /**
     * Exposes the wrapped lambda so that equals and hashCode compare it.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is ValueObserver<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashes the wrapped function to stay consistent with equals, so adapters around one lambda
     * are treated as the same.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
