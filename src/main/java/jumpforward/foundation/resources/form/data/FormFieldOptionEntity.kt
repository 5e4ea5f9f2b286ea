package jumpforward.foundation.resources.form.data

/**
 * Both key and value are nullable; nothing here requires either to be set.
 */
data class FormFieldOptionEntity(

  var Key: String?,
  var Value: String?
) {
}
