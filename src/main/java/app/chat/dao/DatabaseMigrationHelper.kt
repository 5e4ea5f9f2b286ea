/*
 * Keeps one database password per username and converts that user's plain SQLCipher database file
 * into an encrypted one. The password is a random UUID. It is encrypted with an AES-GCM key held
 * in the Android Keystore under the username as alias, then stored Base64-encoded in private
 * shared preferences under the same username. migrateUserDatabase drives the flow: it loads the
 * native libraries, gets or creates the password, exports the plain file into an encrypted
 * temporary file and swaps that file in, clearing the stored password if the export fails.
 */
package app.chat.dao

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import app.util.AnalyticsTracker
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.sqlcipher.database.SQLiteDatabase

class DatabaseMigrationHelper(private val appContext: Context) {

    private val logTag = "MigrationHelper"
    /**
     * Shared-preferences file holding one encrypted password entry per username key.
     */
    private val prefsName = "com.pelvivio.chat.database"

    /**
     * Reverses encryptData by reading a 4-byte IV length, that many IV bytes, then the rest as
     * ciphertext plus GCM tag. Returns null when there is no key or no stored value. It also
     * returns null, after tracking and logging, on any parse or authentication failure, so callers
     * treat an unreadable value like a missing one.
     */
    private fun decryptData(alias: String, encrypted: String?): String? {
        val secretKey: SecretKey? = getSecretKey(alias)
        if (secretKey == null || encrypted == null) {
            return null
        }

        try {
            val buffer = ByteBuffer.wrap(Base64.decode(encrypted, Base64.DEFAULT))
            val ivSize = buffer.int
            val iv = ByteArray(ivSize)
            buffer[iv]
            val encryptedValue = ByteArray(buffer.remaining())
            buffer[encryptedValue]

            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // The 128-bit tag length must match the tag produced on encryption, otherwise doFinal
            // fails authentication.
            cipher.init(
                Cipher.DECRYPT_MODE, secretKey,
                GCMParameterSpec(128, iv)
            )
            val decryptedData: ByteArray = cipher.doFinal(encryptedValue)
            return String(decryptedData, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            AnalyticsTracker.Event.DecryptKeyFailure.track()
            Log.e(logTag, "decryptData: ", e)
            return null
        }
    }

    /**
     * Generates a fresh Keystore key under the alias on every call, replacing any earlier key with
     * that alias, so only the latest stored value stays decryptable. The cipher picks its own
     * random IV, which is read back after doFinal. For a 36-character UUID with a 12-byte IV and
     * 16-byte tag, the layout is 4 + 12 + 52 = 68 bytes before Base64.
     */
    private fun encryptData(alias: String, data: String): String? {
        try {
            // NOTE: recreate key (invalidate)
            val keyGenerator = createKeyGenerator(alias)
            val secretKey: SecretKey = keyGenerator.generateKey()
            val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")

            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            // Kotlin's toByteArray defaults to UTF-8, matching the charset decryptData decodes
            // with.
            val dataBytes = data.toByteArray()
            val encryptedData: ByteArray = cipher.doFinal(dataBytes)
            val iv: ByteArray = cipher.getIV()
            val resultBuffer = ByteBuffer.allocate(4 + iv.size + encryptedData.size)
            resultBuffer.putInt(iv.size)
            // NOTE: IV length, then the IV followed by the ciphertext
            resultBuffer.put(iv + encryptedData)
            return Base64.encodeToString(resultBuffer.array(), Base64.DEFAULT)
        } catch (e: Exception) {
            AnalyticsTracker.Event.EncryptKeyFailure.track()
            Log.e(logTag, "encryptData: ", e)
            return null
        }
    }

    private fun loadStoredValue(key: String): String? {
        val prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return prefs.getString(key, null)
    }

    /**
     * Configures an AndroidKeyStore AES generator for GCM without padding or user authentication,
     * matching the AES/GCM/NoPadding cipher used in both directions.
     */
    private fun createKeyGenerator(alias: String): KeyGenerator {
        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setUserAuthenticationRequired(false)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build()
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator
    }

    /**
     * load(null) must run before reading AndroidKeyStore. Returns null when the store has no
     * aliases at all, when the alias is absent, or when its entry is not a secret key.
     */
    private fun getSecretKey(alias: String): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (!keyStore.aliases().hasMoreElements()) {
            return null
        }
        val secretKeyEntry: KeyStore.Entry? = keyStore.getEntry(
            alias,
            KeyStore.PasswordProtection(null)
        )
        return (secretKeyEntry as? KeyStore.SecretKeyEntry)?.secretKey
    }

    /**
     * Returns false and leaves dbFile in place when any step throws; the finally block still
     * closes the handle either way.
     */
    private fun migrateDatabase(dbFile: File, destination: File, password: String?): Boolean {
        // Removes a leftover temp file so the export starts from a new, empty attached database.
        if (destination.exists()) {
            destination.delete()
        }
        var db: SQLiteDatabase? = null
        var migrated = false
        try {
            db = SQLiteDatabase.openOrCreateDatabase(dbFile, null, null)
            // Single quotes are doubled so the path and password stay inside their SQL string
            // literals; the attached file is keyed with the given password.
            db.rawExecSQL("ATTACH DATABASE '" + destination.absolutePath.replace("'", "''") + "' AS encrypted KEY '" + password?.replace("'", "''") + "';")
            // NOTE: a failing export is logged and rethrown
            try {
                // sqlcipher_export copies the schema and data of the open database into the
                // attached encrypted one.
                db.rawExecSQL("SELECT sqlcipher_export('encrypted');")
            } catch (e: Exception) {
                Log.e(logTag, "SELECT sqlcipher_export exception: ", e)
                throw e
            }
            db.rawExecSQL("DETACH DATABASE 'encrypted';")
            migrated = true
        } catch (e: Exception) {
            Log.e(logTag, "Migrate exception: ", e)
            return false
        } finally {
            db?.close()
            if (!migrated) {
                Log.e(logTag, "Migrate failed.")
            }
        }
        // NOTE: swap encrypted db back to old db name
        dbFile.delete()
        destination.renameTo(dbFile)
        destination.delete()
        return true
    }

    /**
     * Store username key into preferences
     */
    private fun storeValue(username: String, encryptedValue: String?) {
        val prefs = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val edit = prefs.edit()
        edit.putString(username, encryptedValue)
        edit.apply() // NOTE: make sure to save
    }

    /**
     * Generate database encryption key if missing. The key is required to
     * open an encrypted database
     */
    fun getOrCreateEncryptionKey(username: String): String {
        var key: String? = decryptData(username, loadStoredValue(username))
        if (key == null || key.isEmpty()) {
            key = UUID.randomUUID().toString()
            // encryptData replaces the Keystore key here, so the value is stored only after it
            // succeeds.
            val encryptedKey = encryptData(username, key)
                ?: throw IllegalStateException("Encryption key could not be stored")
            AnalyticsTracker.Event.CreateEncryptionKey.track()
            // If encryption failed, the exception above stops here, so a key that cannot be
            // stored is never returned.
            storeValue(username, encryptedKey)
        }
        return key
    }

    /**
     * Check for stored user key into preferences.
     */
    fun hasStoredKey(username: String): Boolean {
        val key: String = loadStoredValue(username) ?: return false
        return key.isNotEmpty()
    }

    /**
     * Perform user database migration (unencrypted to encrypted). The old
     * unencrypted database is used to create an encrypted database with the
     * current user key
     */
    fun migrateUserDatabase(username: String) {
        SQLiteDatabase.loadLibs(appContext)
        val dbName = "active_chat_" + username + ".db"
        val unencryptedDbFile: File = appContext.getDatabasePath(dbName) // NOTE: db file name
        if (!unencryptedDbFile.exists()) return // no existing unencrypted database

        val encryptedDbName = "active_chat_" + username + "_encrypted.db"
        val encryptedDbFile: File = appContext.getDatabasePath(encryptedDbName) // NOTE: temp db
        val encryptionKey = getOrCreateEncryptionKey(username)

        val success =
            migrateDatabase(unencryptedDbFile, encryptedDbFile, encryptionKey)
        // Clearing the entry makes the next call create a new password; the plain file remains for
        // another attempt.
        if (!success) {
            // NOTE: clean up key if we cannot migrate properly
            storeValue(username, null)
        }
    }
}
