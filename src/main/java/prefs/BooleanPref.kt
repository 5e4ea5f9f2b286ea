/*
 * Keeps one Boolean under key in the file EncryptedPrefs maps dataName to.
 */
package prefs

import android.content.SharedPreferences
import app.sports.model.DataHolder

class BooleanPref(manager: EncryptedPrefs,dataName: String,private val key:String):DataHolder<Boolean> {
    /**
     * Null for an unknown dataName; writes then do nothing and getData returns null.
     */
    private val preferences: SharedPreferences? = manager.getPreferences(dataName)

    override fun setData(data:Boolean) {
        setBoolean(data)
    }

    override fun clear() {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun getData():Boolean? {
        // Unset reads as false.
        return preferences?.getBoolean(key, false)
    }

    fun setBoolean(value: Boolean) {
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }
}
