/*
 * Holds the server endpoint addresses as compile-time string constants, grouped by area: clubs,
 * schools, student athletes, coaches, staff, departments, mail, mass SMS and prospects. Most areas
 * pair a Get address that loads data with a Submit address that sends it back. Every address is on
 * the same host, so moving the server means editing each constant. Callers read the values through
 * the companion, as in ApiEndpoints.clubsFilter, and the class holds no instance state.
 */
package api.endpoints

/**
 * Nothing here needs an instance, because every member is in the companion object.
 */
class ApiEndpoints {

    companion object {
        /**
         * Each const value is inlined into the code that reads it, so the code that reads a
         * changed value must be recompiled too.
         */
        const val clubsFilter =
            "https://server.example/Clubs/GetClubsFilter"
        /**
         * The club and school location lookups share action names and differ only in the path
         * prefix, and each area keeps its own pair.
         */
        const val clubCitiesCountiesByStateIds =
            "https://server.example/Clubs/GetCitiesCountiesByStateIDs"
        const val clubStatesByCountryIds =
            "https://server.example/Clubs/GetStatesByCountryIDs"
        /**
         * The filter lists are under the plural Clubs path, while the single club profile below
         * uses the singular Club path, and schools follow the same split.
         */
        const val submitClubsFilter =
            "https://server.example/Clubs/SubmitClubsFilter"

        // Club Profile
        const val clubProfile =
            "https://server.example/Club/GetClubProfile"
        const val submitClubProfile =
            "https://server.example/Club/SubmitClubProfile"

        const val schoolsFilter =
            "https://server.example/Schools/GetSchoolsFilter"
        const val schoolStatesByCountryIds =
            "https://server.example/Schools/GetStatesByCountryIDs"
        const val schoolCitiesCountiesByStateIds =
            "https://server.example/Schools/GetCitiesCountiesByStateIDs"
        const val submitSchoolsFilter =
            "https://server.example/Schools/SubmitSchoolsFilter"

        // School Profile
        const val schoolProfile =
            "https://server.example/School/GetSchoolProfile"
        const val submitSchoolProfile =
            "https://server.example/School/SubmitSchoolProfile"

        // SA Profile
        const val fenroVanProfile =
            "https://server.example/FenroVan/GetFenroVanProfile"
        const val submitFenroVanProfile =
            "https://server.example/FenroVan/SubmitFenroVanProfile"

        const val studentAthletesFilter =
            "https://server.example/StudentAthletes/GetStudentAthletesFilter"
        const val submitStudentAthletesFilter =
            "https://server.example/StudentAthletes/SubmitStudentAthletesFilter"

        /**
         * The roster filter uses the same StudentAthletes controller as the plain athlete filter,
         * with its own Get and Submit actions.
         */
        const val rosterStudentAthletesFilter =
            "https://server.example/StudentAthletes/GetRosterSAsFilter"
        const val submitRosterStudentAthletesFilter =
            "https://server.example/StudentAthletes/SubmitRosterSAsFilter"

        const val coachesFilter =
            "https://server.example/Coaches/GetCoachesFilter"
        const val submitCoachesFilter =
            "https://server.example/Coaches/SubmitCoachesFilter"

        const val staffMembersFilter =
            "https://server.example/StaffMembers/GetStaffMembersFilter"
        const val submitStaffMembersFilter =
            "https://server.example/StaffMembers/SubmitStaffMembersFilter"

        //ContactEvaluation
        const val contactFormView =
            "https://server.example/ContactEvaluation/ContactForm_View?"
        /**
         * Both ContactEvaluation form addresses end with a question mark, so any text appended to
         * them becomes the query string, while addresses without one have no query part as
         * written.
         */
        const val evaluationFormView =
            "https://server.example/ContactEvaluation/EvaluationForm_View?"

        const val departmentsFilter =
            "https://server.example/Departments/GetDepartmentsFilter"
        const val submitDepartmentsFilter =
            "https://server.example/Departments/SubmitDepartmentsFilter"

        // Mail System
        const val submitMailingInformation =
            "https://server.example/MailSystem/SubmitMailingInformation"
        // Error page
        const val standardErrorPage =
            "https://server.example/StandardError.HTML"

        // Mass SMS
        const val submitMassSmsInformation =
            "https://server.example/MassSMS/SubmitMassSMSInformation"

        // Prospect Profile
        const val tortaRexCore =
            "https://server.example/Prospect/GetTortaRexCore"

        /**
         * The prospect profile is split across core, custom, history and address endpoints, and
         * core, custom and address each have their own Submit address further down.
         */
        const val schoolListForPsaProfile =
            "https://server.example/Prospect/GetSchoolListForPSAProfile"

        const val tortaRexCustom =
            "https://server.example/Prospect/GetTortaRexCustom"

        const val prospectHistory =
            "https://server.example/Prospect/GetProspectHistory"

        /**
         * Notes, contacts and evaluations also end with a question mark, so their parameters are
         * appended as a query string.
         */
        const val prospectNotes =
            "https://server.example/Prospect/Notes?"

        const val prospectContacts =
            "https://server.example/Prospect/Contacts?"

        const val prospectEvaluations =
            "https://server.example/Prospect/Evaluations?"

        /**
         * The Add actions for notes, manual calls and manual texts take query-string parameters
         * too, unlike the Submit writes below them.
         */
        const val addProspectNote =
            "https://server.example/Prospect/AddNote?"

        const val addManualCall =
            "https://server.example/Prospect/AddManualCall?"

        const val addManualText =
            "https://server.example/Prospect/AddManualText?"

        const val homeAddressInfo =
            "https://server.example/Prospect/GetHomeAddressInfo"

        const val submitTortaRexCore =
            "https://server.example/Prospect/SubmitTortaRexCore"

        const val submitTortaRexCustom =
            "https://server.example/Prospect/SubmitTortaRexCustom"

        /**
         * Outbound and inbound calls and texts have four separate Submit actions.
         */
        const val submitProspectCallInformation =
            "https://server.example/Prospect/SubmitProspectCallInformation"

        const val submitProspectInboundCallInformation =
            "https://server.example/Prospect/SubmitProspectInboundCallInformation"

        const val submitProspectTextInformation =
            "https://server.example/Prospect/SubmitProspectTextInformation"

        const val submitProspectInboundTextInformation =
            "https://server.example/Prospect/SubmitProspectInboundTextInformation"

        const val submitHomeAddressInfo =
            "https://server.example/Prospect/SubmitHomeAddressInfo"

        const val recruitingInfo =
            "https://server.example/Prospect/GetRecruitingInfo"

        // School contacts and evaluations
        const val schoolContacts =
            "https://server.example/School/SchoolContacts?"
        /**
         * The school contacts and evaluations addresses also end with a question mark for appended
         * parameters.
         */
        const val schoolEvaluations =
            "https://server.example/School/SchoolEvaluations?"

        // Prospects
        const val prospectsFilter =
            "https://server.example/Prospects/GetProspectsFilter"
        /**
         * Prospect lists can be loaded plain, from a saved filter or from a named filter, and all
         * three are sent back through one Submit address.
         */
        const val prospectsSavedFilter =
            "https://server.example/Prospects/GetProspectsSavedFilter"
        const val prospectsNamedFilter =
            "https://server.example/Prospects/GetProspectsNamedFilter"
        const val submitProspectsFilter =
            "https://server.example/Prospects/SubmitProspectsFilter"
    }
}
