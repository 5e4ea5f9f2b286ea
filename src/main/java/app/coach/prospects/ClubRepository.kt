package app.coach.prospects

import com.google.gson.JsonObject
import jumpforward.feature.coach.data.entity.ApplyFilterRequestBody
import jumpforward.feature.coach.data.entity.GetFilterRequestBody
import jumpforward.feature.coach.data.entity.GetSkillFormOptionsRequestBody
import session.SessionStore

/**
 * The prospects filter's data for the selected sport, through FilterService: the filter sets
 * (default or saved), the saved filters, a sport's events, the skill-evaluation options, and the
 * filter submitted.
 */
class ClubRepository(private val service: FilterService) {

    private val token: String
        get() = SessionStore.currentSessionHashKey().orEmpty()

    suspend fun loadDefaultFilters() =
        service.getFilter(GetFilterRequestBody(token, SessionStore.sportId()))?.Data

    suspend fun loadFilters(filterId: String) =
        service.getFilterSummary(GetFilterRequestBody(token, SessionStore.sportId(), filterId))?.Data

    suspend fun loadSelectOptions() =
        service.getSavedFilterDetail(GetFilterRequestBody(token, SessionStore.sportId()))?.Data

    /** The events of the sport chosen in the filter. */
    suspend fun loadAnswerOptions(sportId: Int) =
        service.getSavedFilters(GetFilterRequestBody(token, sportId))?.Data

    suspend fun loadFormOptions(formId: Long) =
        service.refreshSkillFormOptions(GetSkillFormOptionsRequestBody(token, formId))?.Data

    suspend fun loadQuestionOptions(formId: Long) =
        service.getSkillFormOptions(GetSkillFormOptionsRequestBody(token, formId))?.Data

    suspend fun loadEvaluation(formId: Long, dropDownId: Long) =
        service.getSkillFormQa(GetSkillFormOptionsRequestBody(token, formId, dropDownId))?.Data
            ?.let { it.SkillEvalQuestions to it.SkillEvalAnswers }

    suspend fun submitFilters(filters: JsonObject) =
        service.applyFilter(ApplyFilterRequestBody(token, SessionStore.sportId(), filters))
}
