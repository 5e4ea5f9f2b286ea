package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.framework.viewmodels.personTypeIDsForNoNeedToShowCustomQuestions

class ShouldShowCustomQuestion {

    operator fun invoke(relationship: String, showCustomQuestionsToImmediateFamily: Boolean?): Boolean {
        /*
        * Show custom questions for the ALL guests if the property showCustomQuestionsToImmediateFamily
        * is TRUE else donot show for immediate family
        * */
        if (showCustomQuestionsToImmediateFamily == true) {
            return true
        }

        // For a null or false flag, questions show unless the relationship matches a listed person
        // type id, compared ignoring case.
        var showQuestions = true
        for (personTypeId in personTypeIDsForNoNeedToShowCustomQuestions) {
            if (personTypeId.equals(relationship, true)) {
                showQuestions = false
                break
            }
        }

        return showQuestions
    }
}
