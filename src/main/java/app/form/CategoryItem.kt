/*
 * Mutable named group of FieldItems with an integer value and collapse flag.
 */
package app.form

data class CategoryItem(
    val name: String,
    var fields: List<FieldItem>,
    var value: Int = 0,
    var isCollapsed: Boolean = false
)
