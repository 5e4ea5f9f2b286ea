/*
 * Base for the application-level module: it stores feature modules by id, points each one back at
 * itself, and returns them cast to the type the caller asks for.
 */
package com.pelvivio.android.module

import android.app.Application

abstract class AppModule(override val id: String, val application: Application) : Module {

    private val featureModuleMap = mutableMapOf<String, FeatureModule>()

    fun addFeatureModule(featureModule: FeatureModule) {
        featureModule.appModule = this
        // Registering a second module with the same id replaces the first.
        featureModuleMap[featureModule.id] = featureModule
    }

    fun <T : FeatureModule> getFeatureModule(id: String): T? {
        return featureModuleMap[id] as? T
    }
}
