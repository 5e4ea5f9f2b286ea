package app.form

/**
 * How a filter field takes its value: typed text, one or several picked options, a date range, or
 * an operator with a value (e.g. "at least" 3.5).
 */
enum class FilterFieldType {
    TextBox,
    SingleSelection,
    MultiSelection,
    DateRange,
    Operator
}
