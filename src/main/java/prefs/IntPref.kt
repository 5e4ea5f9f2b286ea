/*
 * Keeps one Int under key in the file EncryptedPrefs maps dataName to.
 */
package prefs

import android.content.SharedPreferences
import app.sports.model.DataHolder

class IntPref(manager: EncryptedPrefs,dataName:String,private val key:String):DataHolder<Int> {
    /**
     * Null for an unknown dataName; writes then do nothing and getData returns null.
     */
    private val preferences: SharedPreferences? = manager.getPreferences(dataName)

    override fun setData(data:Int) {
        setInt(data)
    }

    override fun clear() {
        preferences?.edit()?.remove(key)?.apply()
    }

    override fun getData():Int? {
        // Unset reads as 0.
        return preferences?.getInt(key, 0)
    }

    fun setInt(value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }
}
