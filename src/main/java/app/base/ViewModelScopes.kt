package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope of a view model: its jobs are cancelled when the view model is cleared.
 */
object ViewModelScopes {
    fun of(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
