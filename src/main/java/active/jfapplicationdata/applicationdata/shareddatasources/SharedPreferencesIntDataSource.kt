/*
 * Stores one integer under a fixed key in a private SharedPreferences file, opened by name on each
 * call through a non-null context.
 */
package active.jfapplicationdata.applicationdata.shareddatasources

import active.jfapplicationdata.applicationdata.userdatamanagement.domain.interactors.interfaces.DataSource

import android.content.Context

class SharedPreferencesIntDataSource(
    private val appContext: Context,
    private val dataName: String,
    private val preferencesKey: String
) : DataSource<Int> {
    /**
     * An absent or removed key reads as 0, so this never returns null, and a stored 0 cannot be
     * told apart from no value.
     */
    override fun getData(): Int =
        appContext.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            .getInt(preferencesKey, 0)

    override fun writeData(data: Int) {
        appContext.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            .edit()
            .putInt(preferencesKey, data)
            .apply()
    }

    override fun cleanData() {
        appContext.getSharedPreferences(dataName, Context.MODE_PRIVATE)
            .edit()
            .remove(preferencesKey)
            .apply()
    }
}
