/*
 * One field placed by row and column index; Label and Value may be null, and Value, typed Any?,
 * needs casting before use.
 */
package jumpforward.feature.ixlevex.domain.models

data class Field(val FieldId: Long,
                 val IsCustomeField: Boolean,
                 val RowIndex: Int,
                 val ColIndex: Int,
                 val SizeTypeId: Int,
                 val DisplayModeId: Int,
                 val IsExpandField: Boolean,
                 val Label: String? = null,
                 val Value: Any? = null,
                 val DataTypeId: Int)
