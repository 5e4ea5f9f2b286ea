/*
 * Holds the backend endpoint addresses as compile-time constants in a companion object, so callers
 * read them as ApiEndpoints.name without creating an instance. Every address is absolute and they
 * all share one host, with paths under Pipeline or FormLibrary. Moving to another host means
 * editing each string.
 */
package endpoints

class ApiEndpoints {
    companion object {
        const val evaluationPermissionsUrl = "https://mobile.backend.example/Pipeline/GetEvaluationPermissions"


        const val deleteEvaluationTasksUrl = "https://mobile.backend.example/Pipeline/DeleteEvaluationTasks"
        /**
         * Points at the _V2 path, while the count and filter-option endpoints beside it have no
         * version suffix.
         */
        const val renreTiaUrl = "https://mobile.backend.example/Pipeline/GetRenreTia_V2"
        const val renreTiaItemsCountUrl = "https://mobile.backend.example/Pipeline/GetRenreTiaItemsCount"
        const val renreTiaFilterOptionsUrl = "https://mobile.backend.example/Pipeline/GetRenreTiaFilterOptions"
        const val reassignDataUrl = "https://mobile.backend.example/Pipeline/GetReassignData"
        const val processReassignUrl = "https://mobile.backend.example/Pipeline/ProcessReassign"
        const val processApproveUrl = "https://mobile.backend.example/Pipeline/ProcessApprove"
        const val processRejectUrl = "https://mobile.backend.example/Pipeline/ProcessReject"
        const val processDeclineUrl = "https://mobile.backend.example/Pipeline/ProcessDecline"



        /**
         * startDigitalWorkflowUrl and startDigitalWorkflowsUrl differ by one letter and point to
         * different paths, so pick by the exact name.
         */
        const val startDigitalWorkflowUrl = "https://mobile.backend.example/Pipeline/StartDigitalWorkflow"
        const val getDigitalWorkflowsUrl = "https://mobile.backend.example/Pipeline/GetDigitalWorkflows"
        const val startDigitalWorkflowsUrl = "https://mobile.backend.example/Pipeline/StartDigitalWorkflows"
        const val formCategoriesUrl = "https://mobile.backend.example/FormLibrary/GetFormCategories"
        const val formLibraryItemsByCategoryUrl = "https://mobile.backend.example/FormLibrary/GetFormLibraryItemsByCategoryId"
        const val startWorkflowsWithValidationUrl = "https://mobile.backend.example/Pipeline/StartWorkflowsWithValidation"
        const val workflowInstanceNodesTotalCountUrl = "https://mobile.backend.example/Pipeline/GetWorkflowInstanceNodesTotalCount"
    }
}
