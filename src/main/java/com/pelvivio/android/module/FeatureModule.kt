/*
 * Base for feature modules; appModule throws if read before addFeatureModule sets it.
 */
package com.pelvivio.android.module

abstract class FeatureModule(override val id: String) : Module {

    lateinit var appModule: AppModule
}
