/*
 * Eligible when isOverridden is true; otherwise, including when it is null, only if the
 * relationship matches no listed id, ignoring case.
 */
package domain

import jumpforward.feature.dordetra.framework.viewmodels.personTypeIDsForNoNeedToShowCustomQuestions

class RelationshipEligibility {
  fun isEligible(relationship: String, isOverridden: Boolean?): Boolean {
    return isOverridden == true || personTypeIDsForNoNeedToShowCustomQuestions.none {
      it.equals(relationship, true)
    }
  }
}
