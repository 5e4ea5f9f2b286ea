/*
 * Form node kinds, each carrying an integer code and a display label.
 */
package app.evaluation.data

// filling, approval, legal age check
enum class FormNodeType(
    val code: Int,
    val label: String
) {
    Filling(1, "Filling"),
    Approval(2, "Approval"),
    LegalAgeCheck(3, "Legal age check");

    companion object {
        /**
         * Linear search over entries; any code other than 1, 2 or 3 yields null.
         */
        fun fromCode(code: Int): FormNodeType? = entries.firstOrNull { it.code == code };
    }
}
