/*
 * One-method mapping from a source item O to a target T for mapList.
 */
package com.pelvivio.chat.models.utils

interface Converter<T, O> {
    fun convert(originItem: O): T
}
