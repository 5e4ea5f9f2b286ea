package jumpforward.foundation.database.encrypt

import java.security.MessageDigest
import java.util.Base64

/**
 * The form in which the caller-ID database keeps phone numbers and e-mails: the same input always
 * gives the same output, so a number is found by comparing forms; the plain value is not stored.
 * null and "" give "".
 */
object JFEncryptHelper {
    fun encrypt(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(digest)
    }
}
