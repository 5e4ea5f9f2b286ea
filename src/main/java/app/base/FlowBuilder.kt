package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData as coroutineLiveData

/** The library's liveData builder, under the names that view models import from here. */
fun <T> flowLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)

fun <T> liveValue(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = coroutineLiveData(block = block)
