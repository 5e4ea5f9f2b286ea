/*
 * Gives fragments a lazy ViewModel delegate whose instances are shared across the hosting
 * activity.
 */
package jumpforward.feature.evaluationinbox.ui.views.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import jumpforward.feature.evaluationinbox.ui.views.EvaluationInboxViewModelFactory

/**
 * The store and factory lambdas run on first access, so reading the delegate before the fragment
 * is attached throws.
 */
inline fun <reified VM : ViewModel> Fragment.evaluationInboxViewModels(): Lazy<VM> =
    createViewModelLazy(
        VM::class,
        { requireActivity().viewModelStore },
        factoryProducer = { EvaluationInboxViewModelFactory(requireContext()) },
    )
