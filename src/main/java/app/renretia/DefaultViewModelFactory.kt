/*
 * Supplies the view-model factory. It uses the lazily resolved owner's default factory when that
 * owner implements HasDefaultViewModelProviderFactory, and otherwise falls back to the fragment's
 * own default factory.
 */
package app.renretia

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.base.ViewModelStoreOwner


class DefaultViewModelFactory(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerLazy.value here resolves the owner on the first call.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
