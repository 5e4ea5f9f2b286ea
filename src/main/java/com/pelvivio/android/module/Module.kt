/*
 * Common contract: every module exposes the id it is stored under.
 */
package com.pelvivio.android.module

interface Module {

    val id: String
}
