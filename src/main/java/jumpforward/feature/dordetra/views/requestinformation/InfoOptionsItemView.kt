/*
 * Builds a single-choice question row whose button opens a PickerSheetDialogFragment over the
 * entity's options. selectedIndex holds the current choice, and three paths set it: setupOptions
 * preselects the option matching the entity value, selectAt sets it from code, and the dialog's
 * complete handler sets it from the user's pick. After a pick, the handler updates the button
 * text, the changed flag and optionSelectedListener, and it clears the error state. Validation and
 * the error prompt follow the same RequestInfoItem contract as the text rows.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem
import jumpforward.foundation.resources.widget.OptionsButton
import jumpforward.foundation.resources.widget.PickerSheetDialogFragment

open class InfoOptionsItemView(
  val context: Context,
  val entity: InfoEntity
) : RequestInfoItem {

  val view: View = View.inflate(context, R.layout.comp_tickets_info_options_view, null)

  /**
   * Kept nullable, so with no starting value any picked option counts as a change.
   */
  private val originValue = entity.value

  private val titleView: TextView = view.findViewById(R.id.title)
  private val triggerButton: OptionsButton = view.findViewById(R.id.optionsButton)
  private var invalidInputPromptTextView: TextView = view.findViewById(R.id.invalidInputPromptTextView)

  // -1 means nothing is selected.
  private var selectedIndex: Int = -1

  init {
    setupTitle()
    setupOptions()
  }

  fun selectAt(index: Int) {
    // Looks the option up by list position but stores the option's id as selectedIndex.
    entity.options?.get(index)?.let {
      triggerButton.text = it.value
      selectedIndex = it.id
    }
  }

  private fun setupTitle() {
    if (entity.required) {
      val template = "${entity.label} *"
      val spanStr = SpannableString(template).apply {
        setSpan(
          ForegroundColorSpan(context.resources.getColor(R.color.JFDenied, null)),
          template.length - 1, template.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      titleView.setText(spanStr, TextView.BufferType.SPANNABLE)
    } else {
      titleView.text = entity.label
    }
  }

  private fun setupOptions() {
    entity.value?.let { value ->
      val found = entity.options?.find { value == it.value }
      if (found != null) {
        selectedIndex = found.id
        triggerButton.text = entity.value
      }
    }

    triggerButton.setOnClickListener { itemView: View ->
      itemView.context.let {
        // The picker needs supportFragmentManager, so a click in any other host is ignored.
        if (it !is AppCompatActivity)
          return@setOnClickListener

        val dialog = PickerSheetDialogFragment()
        dialog.setOptionsHint(entity.label)
        // Options must be non-null here, since the !! lookups throw otherwise; the count sizes the
        // picker list, and the configurator fills each row from that same list.
        dialog.setCount(entity.options!!.size)

        dialog.setOptionItemConfigurator { optionView: View, optionIndex: Int ->
          optionView.findViewById<TextView>(R.id.options_item).text = entity.options!![optionIndex].value
        }

        dialog.setCompleteHandler { index: Int ->
          selectedIndex = index

          // The picker's returned position serves both as selectedIndex and as the index into the
          // options list.
          entity.options!![selectedIndex].apply {
            triggerButton.text = value
            // This compares the chosen option's value with the starting entity value.
            isValueChanged = value != originValue

            optionSelectedListener?.invoke(index, this.value)
          }

          // A pick clears any error shown from an earlier failed check.
          setInvalidInput(false)
        }

        dialog.setSelectedIndex(
          if (-1 == selectedIndex) 0 else selectedIndex
        )
        dialog.show((it as AppCompatActivity).supportFragmentManager, "OptionsItemDialog")
      }
    }
  }

  private var valueChanged = false

  override fun isValueChanged(): Boolean = valueChanged

  override fun setValueChanged(valueChanged: Boolean) { this.valueChanged = valueChanged }

  var optionSelectedListener: ((Int, String) -> Unit)? = null

  override fun isRequired(): Boolean {
    return entity.required
  }

  override fun isValidInput(): Boolean {
    return !entity.required or (selectedIndex > 0)
  }

  override fun isFulfilled(): Boolean {
    return selectedIndex > 0
  }

  override fun setInvalidInput(isInvalid: Boolean) {
    invalidInputPromptTextView.visibility = if (isInvalid) View.VISIBLE else View.GONE
    triggerButton.setStateOfInvalidInput(isInvalid)
  }

  override fun getYLocation(): Int {
    return view.top
  }
}
