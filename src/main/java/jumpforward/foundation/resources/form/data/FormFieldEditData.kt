/*
 * Holds one editable form field: its key name, label, value of type T and field type, plus flags
 * for required, preferred, valid, enabled, sensitive, email and click-to-edit.
 */
package jumpforward.foundation.resources.form.data

data class FormFieldEditData<T>(val name: String,
                                val label: String,
                                var value: T?,
                                val fieldType: FormFieldTypesEnum,
                                val isRequired: Boolean = false,
                                var isPreferred: Boolean = false,
                                var isValid: Boolean = true,
                                var isEnabled: Boolean = true,
                                var isSensitive: Boolean = false,
                                val emailField: Boolean = false,
                                val clickToEdit: Boolean = false) {


}
