package jumpforward.feature.dordetra.domain.models

/**
 * The person field on which a guest matched a watch-list person. The value (the ordinal) is the
 * code the server sends in a match's MatchedCriteria and in a watch-list person's matched field
 * ids; ALL stands for no particular field (the unfiltered list).
 */
enum class MatchedFields {
    ALL, FIRST_NAME, LAST_NAME, MOBILE_PHONE, HOME_PHONE, EMAIL, TITLE, COMPANY;

    val value: Int
        get() = ordinal
}
