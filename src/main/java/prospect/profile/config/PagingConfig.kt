package prospect.profile.config

import session.SessionStore

/**
 * The signed-in session's values that a bulk request is sent with (written from its caller,
 * BatchEmailSender): the session key and the sport the coach is working in.
 */
object PagingConfig {
    fun sessionHashKey(): String = SessionStore.sessionHashKey ?: ""

    fun previousPage(): Int = SessionStore.sportId
}
