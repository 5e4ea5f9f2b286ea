/*
 * Collects the absolute endpoint addresses the app calls for prospect and recruit data, as
 * compile-time string constants on a companion object, so callers read them as
 * ProspectApiUrls.NAME without creating an instance. Every entry points at the same host. Most sit
 * under the Prospect path segment, while some use IxleVex, Pipeline, Prospects or Schools instead.
 * None carries a query string, so the calling code has to supply any request parameters.
 */
package prospect.urls

/**
 * The class has no instance members; every value lives on the companion object below.
 */
class ProspectApiUrls {
    /**
     * const val values are inlined into each caller at compile time, so changing one needs its
     * callers recompiled, and they can be used as annotation arguments.
     */
    companion object {
        /**
         * The data endpoint says Sports in the plural, while the delete, options and add endpoints
         * below say Sport.
         */
        const val GET_OLYMPIC_SPORTS_DATA_URL =
            "https://mobile.recruiting.example/Prospect/GetOlympicSportsData"
        /**
         * The constant says DELETE, but the path segment is spelled Del.
         */
        const val DELETE_OLYMPIC_SPORT_DATA_URL =
            "https://mobile.recruiting.example/Prospect/DelOlympicSportData"
        const val GET_OLYMPIC_SPORT_OPTIONS_URL =
            "https://mobile.recruiting.example/Prospect/GetOlympicSportOptions"
        const val ADD_OLYMPIC_SPORT_DATA_URL =
            "https://mobile.recruiting.example/Prospect/AddOlympicSportData"
        const val GET_PROSPECT_COMPLIANCE_ITEM_URL =
            "https://mobile.recruiting.example/Prospect/GetProspectComplianceItem"
        /**
         * Read and write differ in the path: GetMyJFDetails is plural and UpdateRecruitMyJFDetail
         * below is singular. APPLY_MY_JF_TAB_URL at the end belongs to the same group.
         */
        const val GET_MY_JF_DETAILS_URL = "https://mobile.recruiting.example/Prospect/GetMyJFDetails"
        const val UPDATE_RECRUIT_MY_JF_DETAIL_URL =
            "https://mobile.recruiting.example/Prospect/UpdateRecruitMyJFDetail"


        const val GET_RECRUIT_CLUB_DETAILS_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitClubDetails"
        /**
         * Questionnaire club entries have their own accept and delete endpoints, separate from
         * DELETE_CLUB_DATA_URL further down.
         */
        const val ACCEPT_QUESTIONNAIRE_CLUB_URL =
            "https://mobile.recruiting.example/Prospect/AcceptQuestionnaireClub"
        const val DELETE_QUESTIONNAIRE_CLUB_URL =
            "https://mobile.recruiting.example/Prospect/DeleteQuestionnaireClub"
        const val GET_RECRUIT_PROFILE_PERSONAL_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitProfilePersonalInfo"
        const val GET_ATHLETIC_RELATED_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetAthleticRelatedInfo"
        const val MODIFY_RECRUIT_PROFILE_URL =
            "https://mobile.recruiting.example/Prospect/ModifyRecruitProfile"
        const val GET_RECRUIT_CONTACT_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitContactInfo"
        const val GET_RECRUIT_WEB_LINKS_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitWebLinks"
        /**
         * Search, upsert, delete and set-preferred form one club data group, and all four end in
         * ClubData.
         */
        const val SEARCH_CLUB_DATA_URL =
            "https://mobile.recruiting.example/Prospect/SearchClubData"
        const val UPSERT_CLUB_DATA_URL =
            "https://mobile.recruiting.example/Prospect/UpsertClubData"
        const val DELETE_CLUB_DATA_URL =
            "https://mobile.recruiting.example/Prospect/DeleteClubData"
        const val SET_PREFERRED_CLUB_DATA_URL =
            "https://mobile.recruiting.example/Prospect/SetPreferredClubData"
        const val GET_RECRUIT_SCHOOL_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitSchoolInfo"
        const val GET_SCHOOL_LIST_FOR_PSA_PROFILE_URL =
            "https://mobile.recruiting.example/Prospect/GetSchoolListForPSAProfile"
        const val UPDATE_RECRUIT_HIGHSCHOOL_URL =
            "https://mobile.recruiting.example/Prospect/UpdateRecruitHighschool"
        const val GET_RECRUIT_GUARDIANS_TYPE_OPTIONS_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitGuardiansTypeOptions"
        const val GET_RECRUIT_FAMILY_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitFamilyInfo"
        const val GET_RECRUIT_SIBLINGS_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitSiblingsInfo"
        const val GET_GENDERS_URL =
            "https://mobile.recruiting.example/Prospect/GetGenders"
        const val UPSERT_RECRUIT_SIBLINGS_INFO_URL =
            "https://mobile.recruiting.example/Prospect/UpsertRecruitSiblingsInfo"
        /**
         * The constant name says PROSPECT_PROFILE, but the path names TortaRexCore. The custom,
         * submit-core and submit-custom entries follow the same pattern.
         */
        const val GET_PROSPECT_PROFILE_CORE_URL =
           "https://mobile.recruiting.example/Prospect/GetTortaRexCore"
        const val GET_RECRUIT_ADDRESS_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitAddress"
        const val GET_PROSPECT_PROFILE_CUSTOM_URL =
            "https://mobile.recruiting.example/Prospect/GetTortaRexCustom"
        /**
         * Saving and removing a guardian use two separate endpoints; this list has no single
         * upsert for guardians.
         */
        const val SAVE_RECRUIT_GUARDIAN_URL =
            "https://mobile.recruiting.example/Prospect/SaveRecruitGuardian"
        /**
         * This path is under IxleVex, not Prospect. The audit trail, headshot upload, note
         * save and note delete entries share that segment.
         */
        const val GET_RECRUIT_NOTES_URL =
            "https://mobile.recruiting.example/IxleVex/GetRecruitNotes"
        const val REMOVE_RECRUIT_GUARDIAN_URL =
            "https://mobile.recruiting.example/Prospect/RemoveRecruitGuardian"
        const val GET_AUDIT_TRAIL_URL =
            "https://mobile.recruiting.example/IxleVex/GetAuditTrail"
        const val GET_COMPLIANCE_OVERALL_DATA_URL =
            "https://mobile.recruiting.example/Prospect/GetComplianceOverallData"
        const val GET_RECRUIT_HISTORY_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitHistory"
        /**
         * The plural GetContacts and the singular GetContact below are separate endpoints one
         * letter apart, so they are easy to swap.
         */
        const val GET_CONTACTS_URL =
            "https://mobile.recruiting.example/Prospect/GetContacts"
        const val GET_ACTIVITY_TYPE_LIST_URL =
            "https://mobile.recruiting.example/Prospect/GetActivityTypeList"
        const val GET_CONTACT_URL =
            "https://mobile.recruiting.example/Prospect/GetContact"
        const val UPLOAD_HEADSHOT_URL =
            "https://mobile.recruiting.example/IxleVex/UploadHeadshot"
        const val SAVE_CONTACT_URL =
            "https://mobile.recruiting.example/Prospect/SaveContact"
        const val SAVE_RECRUIT_NOTE_URL =
            "https://mobile.recruiting.example/IxleVex/SaveRecruitNote"
        const val GET_CONTACT_RULE_RESULT_URL =
            "https://mobile.recruiting.example/Prospect/GetContactRuleResult"
        const val DELETE_RECRUIT_NOTE_URL =
            "https://mobile.recruiting.example/IxleVex/DeleteRecruitNote"
        /**
         * GetEvaluations and GetRecruitEvaluation below are different endpoints. Saving uses
         * SAVE_EVALUATION_URL, and rule checks use GET_EVALUATION_RULE_RESULT_URL.
         */
        const val GET_EVALUATIONS_URL =
            "https://mobile.recruiting.example/Prospect/GetEvaluations"
        const val GET_RECRUITING_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitingInfo"
        const val GET_RECRUIT_EVALUATION_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitEvaluation"
        /**
         * Documents are handled by several entries: listing, adding folders, removing, renaming,
         * downloading and uploading files. These are spread among the evaluation and phone call
         * constants rather than grouped.
         */
        const val GET_DOCUMENTS_URL =
            "https://mobile.recruiting.example/Prospect/GetDocuments"
        const val GET_EVALUATION_RULE_RESULT_URL =
            "https://mobile.recruiting.example/Prospect/GetEvaluationRuleResult"
        const val ADD_FOLDER_URL =
            "https://mobile.recruiting.example/Prospect/AddFolder"
        const val GET_TOURNAMENT_BY_ID_URL =
            "https://mobile.recruiting.example/Prospect/GetTournamentById"
        const val REMOVE_FILES_URL =
            "https://mobile.recruiting.example/Prospect/RemoveFiles"
        const val SAVE_EVALUATION_URL =
            "https://mobile.recruiting.example/Prospect/SaveEvaluation"
        const val RENAME_FILES_URL =
            "https://mobile.recruiting.example/Prospect/RenameFiles"
        /**
         * Phone calls follow a list, detail and save pattern across this constant,
         * GET_PHONE_CALL_DETAIL_URL and SAVE_PHONE_CALL_URL.
         */
        const val GET_PHONE_CALLS_URL =
            "https://mobile.recruiting.example/Prospect/GetPhoneCalls"
        const val DOWNLOAD_DOCUMENT_URL =
            "https://mobile.recruiting.example/Prospect/DownloadDocument"
        const val GET_PHONE_CALL_DETAIL_URL =
            "https://mobile.recruiting.example/Prospect/GetPhoneCallDetail"
        const val UPLOAD_FILE_URL =
            "https://mobile.recruiting.example/Prospect/UploadFile"
        const val SAVE_PHONE_CALL_URL =
            "https://mobile.recruiting.example/Prospect/SavePhoneCall"
        const val SUBMIT_PROSPECT_PROFILE_CORE_URL =
            "https://mobile.recruiting.example/Prospect/SubmitTortaRexCore"
        /**
         * Compliance email has get-list, get-by-ComId, upsert and bulk-add endpoints; the bulk-add
         * one sits under Prospects in the plural.
         */
        const val GET_RECRUIT_COMPLIANCE_EMAILS_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitComplianceEmails"
        const val SUBMIT_PROSPECT_PROFILE_CUSTOM_URL =
            "https://mobile.recruiting.example/Prospect/SubmitTortaRexCustom"
        const val GET_RECRUIT_COMPLIANCE_EMAIL_BY_COM_ID_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitComplianceEmailByComId"
        /**
         * The path segment here is Pipeline, not Prospect; GET_DIGITAL_WORKFLOWS_URL uses it as
         * well.
         */
        const val GET_EVALUATION_TASKS_TOTAL_NUM_URL =
            "https://mobile.recruiting.example/Pipeline/GetEvaluationTasksTotalNum"
        const val UPSERT_RECRUIT_COMPLIANCE_EMAIL_URL =
            "https://mobile.recruiting.example/Prospect/UpsertRecruitComplianceEmail"
        const val GET_DIGITAL_WORKFLOWS_URL =
            "https://mobile.recruiting.example/Pipeline/GetDigitalWorkflows"
        /**
         * Uses the plural Prospects segment, unlike the singular Prospect of most entries.
         */
        const val ADD_BULK_RECRUIT_COMPLIANCE_EMAIL_URL =
            "https://mobile.recruiting.example/Prospects/AddBulkRecruitComplianceEmail"
        /**
         * Under the Schools segment. School lookup for the profile uses
         * GET_SCHOOL_LIST_FOR_PSA_PROFILE_URL under Prospect instead.
         */
        const val GET_SCHOOLS_PAGE_URL =
            "https://mobile.recruiting.example/Schools/GetSchoolsPage"
        /**
         * Compliance text mirrors compliance email with list, detail and upsert endpoints, but has
         * no bulk variant here.
         */
        const val GET_RECRUIT_COMPLIANCE_TEXT_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitComplianceText"
        const val GET_HOME_ADDRESS_INFO_URL =
            "https://mobile.recruiting.example/Prospect/GetHomeAddressInfo"
        const val GET_RECRUIT_COMPLIANCE_TEXT_DETAIL_URL =
            "https://mobile.recruiting.example/Prospect/GetRecruitComplianceTextDetail"
        /**
         * Also under Prospects in the plural, and the path ends in a capitalised ID.
         */
        const val GET_STATES_BY_COUNTRY_ID_URL =
            "https://mobile.recruiting.example/Prospects/GetStatesByCountryID"
        const val UPSERT_RECRUIT_COMPLIANCE_TEXT_URL =
            "https://mobile.recruiting.example/Prospect/UpsertRecruitComplianceText"
        /**
         * Pairs with GET_HOME_ADDRESS_INFO_URL, which reads the same address info;
         * GET_RECRUIT_ADDRESS_URL is a separate endpoint.
         */
        const val SUBMIT_HOME_ADDRESS_INFO_URL =
            "https://mobile.recruiting.example/Prospect/SubmitHomeAddressInfo"
        const val GET_PHONES_FOR_ADD_PHONE_CALL_AND_TEXT_URL =
            "https://mobile.recruiting.example/Prospect/GetPhonesForAddPhoneCallAndText"
        const val APPLY_MY_JF_TAB_URL =
            "https://mobile.recruiting.example/Prospect/ApplyMyJFTab"
    }
}
