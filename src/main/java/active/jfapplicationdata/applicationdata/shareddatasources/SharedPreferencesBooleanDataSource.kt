/*
 * Stores one boolean under a fixed key in a private SharedPreferences file, opened by name on each
 * call; a null context makes reads return null and writes and removals do nothing.
 */
package active.jfapplicationdata.applicationdata.shareddatasources

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

import android.content.Context

class SharedPreferencesBooleanDataSource(
    private val appContext: Context?,
    private val dataName: String,
    private val preferencesKey: String
) : DataSource<Boolean> {
    /**
     * An absent key reads as false, so null comes back only when the context is null.
     */
    override fun getData(): Boolean? =
        appContext?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            ?.getBoolean(preferencesKey, false)

    override fun writeData(data: Boolean) {
        appContext?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            ?.edit()
            ?.putBoolean(preferencesKey, data)
            ?.apply()
    }

    override fun cleanData() {
        appContext?.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            ?.edit()
            ?.remove(preferencesKey)
            ?.apply()
    }
}
