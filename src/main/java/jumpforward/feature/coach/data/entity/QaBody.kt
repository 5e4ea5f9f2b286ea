/*
 * Carries skill evaluation questions and answers as two lists of shared filter options.
 */
package jumpforward.feature.coach.data.entity

import jumpforward.foundation.network.data.BaseModels

data class QaBody(
    val SkillEvalQuestions: List<BaseModels.FilterOption>,
    val SkillEvalAnswers: List<BaseModels.FilterOption>
)
