package domain

import dordetra.viewmodel.ExcludedRelationships

class RelationshipEligibility {
  fun isEligible(relationship: String, isOverridden: Boolean?): Boolean {
    // A true override always wins. A null override counts as not overridden. Matching ignores
    // case.
    return isOverridden == true || ExcludedRelationships.relationships().none {
      it.equals(relationship, true)
    }
  }
}
