/*
 * Builds an androidx EncryptedFile for a given file and master key, using AES256-GCM-HKDF with 4
 * KB segments unless another scheme is passed.
 */
package app.security.encryption

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import android.annotation.SuppressLint
import android.content.Context
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Initializes EncryptedFile builder and builds it.
 *
 * This method returns EncryptedFile or throws Exception.
 */
@SuppressLint("StreamFiles")
@Throws(
    IOException::class,
    GeneralSecurityException::class
) fun create(
    context: Context,
    file: File,
    masterKey: MasterKey,
    fileEncryptionScheme: EncryptedFile.FileEncryptionScheme = EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
    keysetPrefName: String? = null,
    keysetAlias: String? = null
): EncryptedFile {
    val builder =
        EncryptedFile.Builder(context, file, masterKey, fileEncryptionScheme)
    // The keyset preference name and alias are set only when given; null leaves the builder's own
    // defaults in place.
    keysetPrefName?.let { pref -> builder.setKeysetPrefName(pref) }
    keysetAlias?.let { alias -> builder.setKeysetAlias(alias) }

    return builder.build()
}
