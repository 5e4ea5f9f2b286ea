package app.base

/**
 * The callers' name for the library's ViewModel: view models extend it (`: BaseViewModel()`) and
 * factories bound their type parameter by it, as they would by ViewModel itself.
 */
typealias BaseViewModel = androidx.lifecycle.ViewModel
