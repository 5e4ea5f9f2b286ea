/*
 * Orders fields by row index, then by column index within the same row, both ascending.
 */
package app.solrerio

import jumpforward.feature.ixlevex.domain.models.Field

internal object FieldPositionComparator: Comparator<Field> {
    override fun compare(field1: Field, field2: Field) = if(field1.RowIndex == field2.RowIndex) field1.ColIndex.compareTo(field2.ColIndex) else field1.RowIndex.compareTo(field2.RowIndex)
}
