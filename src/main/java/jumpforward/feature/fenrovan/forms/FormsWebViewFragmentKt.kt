/*
 * Holds two private string keys, param1 and param2, visible only in this file.
 */
@file:JvmName("FormsWebViewFragmentKt")

package jumpforward.feature.fenrovan.forms

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
