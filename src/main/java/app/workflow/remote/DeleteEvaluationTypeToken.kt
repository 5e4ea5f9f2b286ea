/*
 * Keeps the full generic type WorkflowResponse<Boolean> available for Gson parsing.
 */
package app.workflow.remote

import jumpforward.feature.workflow.data.entity.WorkflowResponse
import com.google.gson.reflect.TypeToken

class DeleteEvaluationTypeToken : TypeToken<WorkflowResponse<Boolean>>()
