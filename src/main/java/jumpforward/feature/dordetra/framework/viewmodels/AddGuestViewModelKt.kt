@file:JvmName("AddGuestViewModelKt")

package jumpforward.feature.dordetra.framework.viewmodels

/**
 * If the selected relationship's id is one of the personTypeIDs in the following list,
 * custom questions are not shown.
 */
val personTypeIDsForNoNeedToShowCustomQuestions = listOf<String>(
    "2", "3", "4", "5", "12", "13", "17", "28", "18", "19", "29", "30", "22", "23"
)
