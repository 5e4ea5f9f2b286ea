/*
 * Process-wide holder for one AppModule. It returns null until registerAppModule runs, and a later
 * call replaces the stored module.
 */
package com.pelvivio.android.module

import kotlin.jvm.JvmStatic

object ModuleContext {

    private var appModule: AppModule? = null

    @JvmStatic
    fun registerAppModule(appModule: AppModule) {
        this.appModule = appModule
    }

    @JvmStatic
    fun appModule(): AppModule? {
        return this.appModule
    }
}
