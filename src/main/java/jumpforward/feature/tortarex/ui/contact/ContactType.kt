/*
 * Selects the picker's title and the icon shown on every method row.
 */
package jumpforward.feature.tortarex.ui.contact

enum class ContactType
{
	EMAIL,
	TEXT,
	CALL
}
