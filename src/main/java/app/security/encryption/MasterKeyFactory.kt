package app.security.encryption

import androidx.security.crypto.MasterKey
import android.content.Context
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Generates [MasterKey] with given parameters.
 *
 * @param keyScheme By default [MasterKey.KeyScheme.AES256_GCM].
 * @param userAuthenticationRequired If set to true, user authentication is required to access the key.
 * @param userAuthenticationValiditySeconds How long, in seconds, the key stays usable after authentication.
 * @param isStrongBoxBacked When true requests a StrongBox-backed master key.
 *
 * @param keyAlias Optional. Custom name for your master key. If not set, then "_androidx_security_master_key_" value is used.
 */
@Throws(
    IOException::class,
    GeneralSecurityException::class
) fun create(
    context: Context,
    keyAlias: String = "_androidx_security_master_key_",
    keyScheme: MasterKey.KeyScheme = MasterKey.KeyScheme.AES256_GCM,
    userAuthenticationRequired: Boolean = false,
    userAuthenticationValiditySeconds: Int = MasterKey.getDefaultAuthenticationValidityDurationSeconds(),
    isStrongBoxBacked: Boolean = false
): MasterKey {

    // Options chain on one builder before a single build call. The validity seconds are always
    // passed with the authentication flag, even when that flag is false. StrongBox backing is only
    // requested, and keyScheme defaults to AES256_GCM.
    return MasterKey.Builder(context, keyAlias)
        .setKeyScheme(keyScheme)
        .setUserAuthenticationRequired(userAuthenticationRequired, userAuthenticationValiditySeconds)
        .setRequestStrongBoxBacked(isStrongBoxBacked)
        .build()
}
