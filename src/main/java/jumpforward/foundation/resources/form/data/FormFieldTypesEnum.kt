/*
 * Gives each form field type an integer code, and invoke turns a code back into its type.
 */
package jumpforward.foundation.resources.form.data

enum class FormFieldTypesEnum(val value: Int) {
  Input(1),
  SingleSelection(2),
  Date(3),
  MultiSelectionWithTag(4),
  Age(5),
  EmailWithCheck(6),
  PhoneWithCheck(7),
  Address(8),
  WebLink(9),
  MultiSelection(10),
  Toggle(11),
  Height(12),
  Weight(13),
  Email(14),
  EditHeadshot(15),
  SeparateLine(16),
  TextArea(17),
  Duration(18),
  Number(19),
  DateTime(20),
  Decimal(22),
  HeightWithVerify(101),
  WeightWithVerify(102),
  InputAutoComplete(103),
  ToggleVertical(104),
  RequiredHeaderView(105),
  ReadOnly(106),
  SearchSelection(107),
  EditableLabel(108)

  ;

  companion object {
    /**
     * Does a linear search over values(), so FormFieldTypesEnum(3) gives Date, while codes with no
     * entry, such as 21, give null.
     */
    operator fun invoke(value: Int): FormFieldTypesEnum? {
      for (type in values()) {
        if (type.value == value) {
          return type
        }
      }
      return null
    }

  }
}
