package app.module2

import com.pelvivio.android.module.Module

/**
 * Module that encapsulates self-contained feature logic.
 *
 * Each feature module declares its own unique identifier and retains a reference to
 * the shared [BaseAppModule] that registered it.
 *
 * @param moduleId Unique identifier for the feature module.
 */
public abstract class FeatureModule(
    private val moduleId: String,
) : Module {

    /** Identifier of this module. */
    override val id: String
        get() = moduleId

    /**
     * Reference to the [BaseAppModule] that has registered this feature module.
     *
     * This property is populated during registration and fails fast when accessed before
     * the module has been registered.
     */
    public lateinit var appModule: BaseAppModule
}
