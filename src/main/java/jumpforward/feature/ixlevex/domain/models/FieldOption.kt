package jumpforward.feature.ixlevex.domain.models

/**
 * 欄位選項
 * @property Text 選項文字
 * @property Value 選項值
 * @property Selected 是否選中
 */
data class FieldOption(
    val Text: String,
    val Value: String,
    val Selected: Boolean,
    val select:Boolean?=null,
)
