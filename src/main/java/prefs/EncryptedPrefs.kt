/*
 * Opens two encrypted preference files and, on construction, moves every entry from the matching
 * plain files into them. Callers reach the encrypted files only through getPreferences, passing
 * the plain file names.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/*
 * A wrapper for the EncryptedSharedPreferences class used to migrate unencrypted shared preferences
 */
class EncryptedPrefs(val context: Context) {
    /**
     * These plain names are both the legacy file names read during migration and the keys
     * getPreferences accepts.
     */
    private val baseDataName = "BaseData"
    private val currentUserName = "CurrentUser"

    private var baseDataPrefs: SharedPreferences
    private var currentUserPrefs: SharedPreferences
    
    private val encryptedBaseDataName ="EncryptedBaseData"
    private val encryptedCurrentUserName = "EncryptedCurrentUser"    

    /**
     * Each encrypted file is created before its plain counterpart is migrated into it; an empty
     * plain file skips migration, so after one successful run later constructions copy nothing.
     */
    init {
        val baseData = context.getSharedPreferences(baseDataName, Context.MODE_PRIVATE)
        baseDataPrefs = createEncryptedPrefs(encryptedBaseDataName)
        
        if (!baseData.all.isEmpty()) {
            migrate(baseData, baseDataPrefs)
        }

        val currentUser = context.getSharedPreferences(currentUserName, Context.MODE_PRIVATE)
        currentUserPrefs = createEncryptedPrefs(encryptedCurrentUserName)
        
        if (!currentUser.all.isEmpty()) {
            migrate(currentUser, currentUserPrefs)
        }
    }


    private fun createEncryptedPrefs(fileName: String): SharedPreferences {
        // A master key is built on every call, so once per encrypted file.
        val mainKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            mainKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }


    /**
     * Each entry is written with the putter matching its runtime type; any other type throws
     * before apply, so neither file changes and the constructor fails.
     */
    private fun migrate(unencryptedPrefs: SharedPreferences, encryptedPrefs: SharedPreferences) {
        val prefsEditor = encryptedPrefs.edit()
        val pairs = unencryptedPrefs.all.entries

        pairs.forEach() {
            val key = it.key as String
            val value = it.value

            when (value) {
                is Int ->      prefsEditor.putInt(key, value)
                is Boolean ->  prefsEditor.putBoolean(key, value)
                is Long ->     prefsEditor.putLong(key, value)
                is Float ->    prefsEditor.putFloat(key, value)
                is String ->   prefsEditor.putString(key, value)
                is Set<*> -> {
                    val stringSet = (value as Iterable<Any?>)
                    val strings = mutableListOf<String>()

                    // Elements are converted with toString so the result fits putStringSet.
                    stringSet.map {
                        strings.add(it.toString())
                    }

                    prefsEditor.putStringSet(key, strings.toSet())
                }
                else -> {
                    throw IllegalStateException("unsupported type for shared preferences migration")
                }
            }
        }

        prefsEditor.apply()
        // The plain file is cleared only after the copied entries are applied.
        unencryptedPrefs.edit().clear().apply()
    }

    fun getPreferences(name:String):SharedPreferences?{
        // Any other name, including the encrypted file names, returns null.
        return when(name){
            baseDataName->baseDataPrefs
            currentUserName->currentUserPrefs
            else-> null
        }
    }

}
