package app.module2

import android.app.Application
import com.pelvivio.android.module.Module

/**
 * App-level module.
 *
 * Instances of this class act as containers for [FeatureModule]s and expose the
 * [Application] reference.
 *
 * @param moduleId Unique identifier for the application module.
 * @param application The [Application] instance hosting the module.
 */
public abstract class BaseAppModule(
    private val moduleId: String,
    public val application: Application,
) : Module {

    /** Identifier of this module. */
    override val id: String
        get() = moduleId

    /** Registered feature modules keyed by their identifiers. */
    private val featureModules = mutableMapOf<String, FeatureModule>()

    /**
     * Registers the provided [featureModule] under its identifier.
     *
     * The [featureModule]'s [FeatureModule.appModule] property is also bound to this instance.
     *
     * @param featureModule Feature module to register under the application.
     */
    public fun registerFeature(featureModule: FeatureModule) {
        // Bound before insertion, so no registered module holds an uninitialised appModule.
        featureModule.appModule = this
        // A duplicate id replaces the earlier module, which still references this app module.
        featureModules[featureModule.id] = featureModule
    }

    /**
     * Retrieves a feature module previously registered under this app module.
     *
     * @param id Identifier of the feature module to resolve.
     * @return The resolved feature module cast to the expected type, or `null` if not found.
     */
    public fun <T : FeatureModule> getFeature(id: String): T? {
        // T is erased, so a wrong T yields no null; failure surfaces where the caller uses the
        // result.
        return featureModules[id] as? T
    }
}
