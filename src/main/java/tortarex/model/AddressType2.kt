/*
 * Maps address kinds to numeric codes and display labels, converting either way by linear search.
 */
package tortarex.model

enum class AddressType2(val code: Int, val label: String) {
    PERSONAL(1, "Personal"),
    HOME(2, "Home"),
    BUSINESS(3, "Business"),
    OFFICE(4, "Office"),
    SCHOOL(5, "School");

    companion object {
        /**
         * The match is exact and case-sensitive, and an unknown label returns null.
         */
        fun codeForLabel(label: String): Int? =
            AddressType2.values().find { it.label == label }?.code

        fun labelForCode(code: Int): String? =
            AddressType2.values().find { it.code == code }?.label
    }

}
