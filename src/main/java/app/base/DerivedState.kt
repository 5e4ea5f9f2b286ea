package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * LiveData derived from another: [map] holds the transform of each source value, [switchMap]
 * follows the LiveData that the transform returns for the latest source value.
 */
object DerivedState {

    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    fun <X, Y> switchMap(source: LiveData<X>, transform: (X) -> LiveData<Y>?): LiveData<Y> =
        source.switchMap(transform)
}

/** The transform of each value of this LiveData, as [DerivedState.map]. */
fun <X, Y> LiveData<X>.derivedRun(transform: (X) -> Y): LiveData<Y> = map(transform)
