package app.userinfo

import app.sports.SportsModels

/**
 * Reads one person's profile (the department user profile of the rosters): posts the user type,
 * the user's id and the session key to url. Null when nothing came back.
 */
interface SessionApi {
    suspend fun requestSession(
        url: String,
        userType: Int,
        uid: Int,
        sessionHashKey: String
    ): SportsModels.AthleteResponse?
}
