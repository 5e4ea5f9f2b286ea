/*
 * Holds one history entry. It decodes the raw integer type into a HistoryItemType and then into a
 * short action phrase. Form entries build their phrase from ItemDescription by moving the matched
 * form verb to the front.
 */
package jumpforward.feature.tortarex.data.entity

import java.util.Locale

data class HistoryItemEntity(
    val UserName: String = "",
    val HistoryItemDate: String = "",
    private val ItemType: Int = 0,
    val OtherDataItems: Map<String, String> = emptyMap(),
    val SecondLineCaption: String? = "",
    val ItemDescription: String = ""
){
    /**
     * Integers with no matching entry decode to Unknown, whose description is empty.
     */
    val itemType = HistoryItemType.fromInt(ItemType)

    private fun getSubstring(text: String, word: String): String {
        // Lowercases both strings, removes every case-insensitive occurrence of the verb and
        // prefixes the verb; for example, "Form Submitted" with "Submitted" becomes "submitted
        // form ", with a trailing space.
        return "${word.lowercase(Locale.getDefault())} ${text.lowercase(Locale.getDefault()).replace(word, "", ignoreCase = true)}"
    }

    private fun processFormData(text: String): String {
        return when {
            // Checks run in this order, so a text containing both Submitted and Started counts as
            // submitted.
            text.contains("Submitted", ignoreCase = true) -> getSubstring(text, "Submitted")
            text.contains("Started", ignoreCase = true) -> getSubstring(text, "Started")
            text.contains("Ended", ignoreCase = true) -> getSubstring(text, "Ended")
            else -> ""
        }
    }

    val itemTypeDescription: String
        get() = when (itemType) {
            HistoryItemType.Note -> "added a note"
            HistoryItemType.RecruitEval -> "logged recruit eval"
            HistoryItemType.Contact -> "logged a contact"
            HistoryItemType.Correspondence -> "logged a correspondence"
            HistoryItemType.EmailSent -> "sent an email"
            HistoryItemType.PhoneCall -> "made a phone call"
            HistoryItemType.Text -> "sent a text message"
            HistoryItemType.NewForm -> processFormData(ItemDescription)
            HistoryItemType.OldForm -> processFormData(ItemDescription)
            HistoryItemType.SkillEval -> "logged skill eval"
            HistoryItemType.ProspectAdded -> "added a prospect"
            HistoryItemType.EmailReceived -> "received an email"
            else -> ""
        }

}
