package jumpforward.feature.calendar.data

class CalendarUtils {
    companion object {
        /**
         * Find the color schema which could apply to the label
         * @param labelId label id
         * @param colorLabelModel color & label model
         * @return the color schema which could apply to the label
         */
        fun findColorSchema(
            labelId: Int?,
            colorLabelModel: CalendarModels.ColorLabelModel?
        ): CalendarModels.ColorSchemaModel? {
            // A label id of 0 counts as no label, so no schema lookup is made.
            if (labelId == null || labelId == 0)  // no label
                return null

            // Once a model is given, activityLabels and colorSchemas must be non-null or the !!
            // throws.
            if (colorLabelModel == null)
                return null

            // Get the activity label by Id
            val label = colorLabelModel.activityLabels!!.firstOrNull {
                it.labelId == labelId
            }
            // An unknown label id or a label without a color type gives null.
            val colorTypeId = label?.colorTypeId
            if (colorTypeId != null) {
                // Get the color schema by Id, and use the last one to override others
                return colorLabelModel.colorSchemas!!.lastOrNull {
                    // When several schemas share a color type, the last in list order wins.
                    it.colorTypeId == colorTypeId
                }
            }

            return null
        }
    }
}
