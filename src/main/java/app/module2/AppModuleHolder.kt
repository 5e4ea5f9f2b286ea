/*
 * Holds one shared BaseAppModule; getAppModule returns null until setAppModule is called, and each
 * later call replaces it.
 */
package app.module2

object AppModuleHolder {
    private var appModule: BaseAppModule? = null

    @JvmStatic
    fun getAppModule(): BaseAppModule? = appModule

    @JvmStatic
    fun setAppModule(appModule: BaseAppModule) {
        this.appModule = appModule
    }
}
