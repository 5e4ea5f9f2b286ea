package app.solrerio

import jumpforward.feature.ixlevex.domain.models.Field

/**
 * Orders fields by row, then by column: (1,0) before (1,2) before (2,0).
 */
internal object FieldPositionComparator: Comparator<Field> {
    override fun compare(field1: Field, field2: Field) = if(field1.rowIndex == field2.rowIndex) field1.colIndex.compareTo(field2.colIndex) else field1.rowIndex.compareTo(field2.rowIndex)
}
