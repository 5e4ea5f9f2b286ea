package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData as coroutineLiveData

/**
 * Builds a LiveData from a suspending block: the block runs when the LiveData gets its first active
 * observer and each value it emits is delivered to the observers (the library's liveData builder).
 * The view models use it for one-shot repository calls whose result the screen observes.
 */
object FlowBuilder {

    fun <T> liveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

    fun <T> build(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

    fun <T> buildLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)
}

/** The same builder as [FlowBuilder.liveData], under the names that view models import from here. */
fun <T> flowOf(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

fun <T> flowLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

fun <T> flowBuilder(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

fun <T> flow(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

fun <T> buildLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

fun <T> liveValue(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)
