package jumpforward.feature.tortarex.domain.data

/**
 *  {@code DEFAULT = 0 }    - Default keyboard.
 *  {@code NUMBERS_AND_PUNCTUATION = 1 }    - Numbers and punctuation keyboard.
 *  {@code URL = 2 }        - URL keyboard.
 *  {@code NUMBER_PAD = 3 } - Number pad keyboard.
 *  {@code PHONE_PAD = 4 }  - Phone pad keyboard.
 *  {@code EMAIL_ADDRESS = 5 } - Email address keyboard.
 *  {@code TWITTER = 7 }    - Twitter keyboard.
 */
enum class InformationFieldKeyboardType(val typeId: Int) {
    /**
     * Ids run 0 to 7 with no gap, so typeId equals ordinal here; reordering entries would break
     * that.
     */
    DEFAULT(0),
    NUMBERS_AND_PUNCTUATION(1),
    URL(2),
    NUMBER_PAD(3),
    PHONE_PAD(4),
    EMAIL_ADDRESS(5),
    DECIMAL_PAD(6),
    TWITTER(7)
}
