package jumpforward.feature.dordetra.domain.models

/**
 * Enum class for division values.
 * Maps integer values to division enums.
 */
enum class DivisionEnum(val value: Int) {
    DI(1),
    DI_FBS(2),
    DI_FCS(3),
    DII(5),
    DIII(7);

    companion object {
        /**
         * Convert integer value to DivisionEnum
         * @param value The integer value to convert
         * @return The corresponding DivisionEnum or null if not found
         */
        fun fromInt(value: Int): DivisionEnum? {
            // Codes skip 4 and 6, so those, like any unlisted value, return null.
            return values().find { it.value == value }
        }
    }
}
