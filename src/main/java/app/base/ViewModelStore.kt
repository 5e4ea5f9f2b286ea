package app.base

/**
 * The callers' name for the library's ViewModelStore, which the app's store owners create and return.
 */
typealias ViewModelStore = androidx.lifecycle.ViewModelStore
