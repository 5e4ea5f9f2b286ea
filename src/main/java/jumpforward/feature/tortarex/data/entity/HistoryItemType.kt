/*
 * History entry kinds; their declaration order defines the integer codes.
 */
package jumpforward.feature.tortarex.data.entity

enum class HistoryItemType {
    Unknown,
    Note,
    RecruitEval,
    Contact,
    Correspondence,
    EmailSent,
    PhoneCall,
    Text,
    NewForm,
    OldForm,
    SkillEval,
    ProspectAdded,
    EmailReceived;

    companion object {
        fun fromInt(value: Int): HistoryItemType {
            // Matching is by ordinal, so reordering entries changes decoding, and out-of-range
            // codes give Unknown.
            return entries.firstOrNull { it.ordinal == value } ?: Unknown
        }
    }
}
