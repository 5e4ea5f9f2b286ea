/*
 * Converts each element, in order, into a new list of equal size.
 */
package com.pelvivio.chat.models.utils

fun <T, O> mapList(originList: List<O>, converter: Converter<T, O>): List<T> {
    val list: MutableList<T> = ArrayList()
    for (o in originList) {
        list.add(converter.convert(o))
    }
    return list
}
