/*
 * Builds the web API URLs for the calendar screens. Each CalendarEndpoint constant turns into its
 * full URL through toString. For three read endpoints, the path depends on the current user type
 * read from SessionStore: a value of 16 picks the "Sa" variant of the path. The remaining three
 * endpoints and the institution label URL are fixed strings.
 */
package app.api2

import session.SessionStore

class CalendarUrls {

    companion object Routes {

        enum class CalendarEndpoint {
            GetDailyActivities,
            GetDailyActivitiesCount,
            GetActivityDetail,

            GetOtherUserOptions,
            PostActivityData,
            DeleteActivityData;

            companion object {
                /**
                 * This is a getter, not a stored value, so every toString call reads the current
                 * SessionStore.userType and a change of user type shows up in the next URL built.
                 */
                private val apiVersion: Int
                    get() = SessionStore.userType
            }

            override fun toString(): String {
                val base = "https://api.service.example/"

                // The when covers all six constants, so a new constant needs a branch here.
                // Example: GetDailyActivities with userType 16 yields base +
                // "Calendar/GetSADailyActivities", and with any other value base +
                // "Calendar/GetDailyActivities".
                return when(this){
                    GetDailyActivities -> {
                        "${base}Calendar/" + (
                                if(apiVersion == 16)
                                    "GetSADailyActivities"
                                else "GetDailyActivities"
                                )
                    }
                    GetDailyActivitiesCount -> {
                        "${base}Calendar/" + (
                                if(apiVersion == 16)
                                    "GetSaDailyActivitiesCount"
                                else "GetDailyActivitiesCount"
                                )
                    }
                    GetActivityDetail -> {
                        "${base}Calendar/" + (
                                if(apiVersion == 16)
                                    "GetSaActivityDetail"
                                else "GetActivityDetail"
                                )
                    }
                    GetOtherUserOptions -> {
                        "${base}calendar/GetOtherUserOptions"
                    }
                    PostActivityData -> {
                        "${base}calendar/PostActivityData"
                    }
                    DeleteActivityData -> {
                        "${base}calendar/DeleteActivityData"
                    }
                }
            }
        }

        /**
         * Compile-time constant, so it does not react to the user type.
         */
        const val institutionLabelUrl : String = "https://api.service.example/Calendar/GetInstitutionLabelData"
    }
}
