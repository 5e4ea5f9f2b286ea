/*
 * Maps phone kinds to numeric codes and display labels, converting either way by linear search.
 */
package tortarex.model

enum class PhoneType(val code: Int, val label: String) {
    HOME(1, "Home"),
    BUSINESS(2, "Business"),
    MOBILE(3, "Mobile"),
    PAGER(4, "Pager"),
    FAX(5, "FAX"),
    EVENING(6, "Evening"),
    GENERAL(8, "General"),
    MAIN(9, "Main"),
    OFFICE(10, "Office");

    companion object {
        fun codeForLabel(label: String): Int? =
            PhoneType.values().find { it.label == label }?.code

        /**
         * Codes skip 7, so labelForCode(7) returns null, as does any code outside 1 to 10.
         */
        fun labelForCode(code: Int): String? =
            PhoneType.values().find { it.code == code }?.label
    }
}
