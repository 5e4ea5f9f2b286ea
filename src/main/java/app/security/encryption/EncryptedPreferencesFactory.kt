package app.security.encryption

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Returns SharedPreferences encrypted with given configuration.
 *
 * @param prefKeyEncryptionScheme Encryption scheme for key of preferences. By default [PrefKeyEncryptionScheme.AES256_SIV].
 * @param prefValueEncryptionScheme Encryption scheme for SharedPreference values. By default [PrefValueEncryptionScheme.AES256_GCM].
 */
@Throws(
    IOException::class,
    GeneralSecurityException::class
) fun create(
    context: Context,
    fileName: String,
    masterKey: MasterKey,
    prefKeyEncryptionScheme: PrefKeyEncryptionScheme = PrefKeyEncryptionScheme.AES256_SIV,
    prefValueEncryptionScheme: PrefValueEncryptionScheme = PrefValueEncryptionScheme.AES256_GCM
): SharedPreferences = EncryptedSharedPreferences.create(
    context,
    fileName,
    masterKey,
    prefKeyEncryptionScheme,
    prefValueEncryptionScheme
)
