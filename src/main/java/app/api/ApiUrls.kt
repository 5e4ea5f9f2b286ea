/*
 * Constant endpoint addresses for account profile, password, inbox, weekly schedule and questions,
 * answer saving, terms and class, and the new form list, all on one host. The form list address
 * ends in a query separator, so callers append parameters directly.
 */
package app.api

class ApiUrls {
    companion object {
        const val USER_PROFILE_URL = "https://mobile.portal.example/Account/GetUserProfile"
        const val UPDATE_USER_PROFILE_URL = "https://mobile.portal.example/Account/UpdateUserProfile"
        const val UPDATE_USER_PASSWORD_URL = "https://mobile.portal.example/Account/UpdateUserPassword"
        const val SA_INBOX_URL = "https://mobile.portal.example/FenneVio/GetSaInbox"
        const val SA_WEEK_SCHEDULE_URL = "https://mobile.portal.example/FenneVio/GetSaWeekSchedule"
        const val SA_WEEK_QUESTIONS_URL = "https://mobile.portal.example/FenneVio/GetSaWeekQuestions"
        const val SAVE_SA_ANSWERS_URL = "https://mobile.portal.example/FenneVio/SaveSaAnswers"
        const val TERMS_AND_CLASS_URL = "https://mobile.portal.example/ClassSchedule/GetTermsAndClass"
        const val NEW_FORM_LIST_URL = "https://mobile.portal.example/NewSAForm/NewFormList/1?"
    }
}
