package jumpforward.feature.tortarex.domain.data

/**
 * Defines the type of field that this information item contains
 */
enum class InformationFieldDataType(val typeId: Int) {
    /**
     * Each typeId is fixed and starts at 1, so it is one more than the ordinal; match on typeId,
     * not ordinal.
     */
    TEXT_BOX_FIELD(1), /* 1-line text box field */
    TEXT_AREA_FIELD(2), /* multi-line text box field */
    READ_ONLY_FIELD(3), /* read-only label */
    DROP_DOWN_FIELD(4), /* One-select drop down field */
    MULTI_SELECT_FIELD(5), /* Multi-select drop down field */
    REPEATING_FIELD(6), /* repeatable set of fields */
    DATE_FIELD(7), /* date field */
    YES_NO_FIELD(8), /* Yes/No radio options */
    ONE_TO_FIELD(9),
    DATE_TIME_FIELD(10); /* date & time field */
}
