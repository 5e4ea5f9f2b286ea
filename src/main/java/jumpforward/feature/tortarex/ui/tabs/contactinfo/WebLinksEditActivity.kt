/*
 * Lets the user edit a recruit's web link fields in a list and save them through a view model. The
 * intent carries the fields as JSON and the recruit id. onCreate builds the view model from these
 * and the session, then fills a header/footer adapter with the form rows the view model returns.
 * Each row shows a label, a domain caption, an editable value and a launch button. Typing writes a
 * trimmed copy of the row back into the form adapter and marks the form dirty, and saving observes
 * the view model's result.
 */
package jumpforward.feature.tortarex.ui.tabs.contactinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.contactform.TortaRexViewModel
import app.download.ApiHelper
import app.prospect.remote.ProspectWebLinksService
import app.prospect.ui.WebLinkUrlBuilder
import app.tortarex.api.WebLinksRemoteSource
import app.viewmodel.TortaRexDocumentFactory
import adapter.HeaderFooterRecyclerAdapter
import session.SessionStore
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.view.FormEditActivity
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.TortaRexParams
import com.google.gson.Gson

/**
 * Edit activity for web links fields.
 */
class WebLinksEditActivity : FormEditActivity() {

    companion object {
        const val EXTRA_WEB_LINKS = "web_links"
        const val EXTRA_RECRUIT_ID = "recruit_id"
    }

    /**
     * Parsed from the JSON extra once, on first access; stays null when the extra is missing.
     */
    private val recruitFields: RecruitFieldsEntity? by lazy {
        intent?.getStringExtra(EXTRA_WEB_LINKS)?.let {
            Gson().fromJson(it, RecruitFieldsEntity::class.java)
        }
    }

    /**
     * Falls back to -1 when the intent or the extra is missing, and that -1 is still passed into
     * the view model's params.
     */
    private val recruitId: Long by lazy { intent?.getLongExtra(EXTRA_RECRUIT_ID, -1L) ?: -1L }

    private lateinit var viewModel: TortaRexViewModel
    private lateinit var editFieldList: androidx.recyclerview.widget.RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_edit)
        setMainLayout(R.id.main_layout)
        // Must run before populateFieldList, which reads viewModel; editFieldList is also looked
        // up before that call for the same reason.
        initViewModel(recruitId)
        setTitle(R.string.edit_web_links_title)
        editFieldList = findViewById(R.id.edit_field_list)
        populateFieldList()
    }

    private fun initViewModel(recruitId: Long) {
        val remoteSource = WebLinksRemoteSource(this, ApiHelper())
        val service = ProspectWebLinksService(remoteSource)
        val session = SessionStore
        val params = TortaRexParams(session.sessionHashKey.orEmpty(), session.sportId, recruitId)
        val factory = TortaRexDocumentFactory(service, params)
        // ViewModelProvider keeps the same instance for this activity across configuration
        // changes, so the factory only builds it the first time.
        viewModel = ViewModelProvider(this, factory).get(TortaRexViewModel::class.java)
    }

    private fun populateFieldList() {
        // The fields are handed over before getFormFields so that the rows are built from the
        // intent's data.
        viewModel.recruitFields = recruitFields
        val dataList = viewModel.getFormFields()

        val adapter = HeaderFooterRecyclerAdapter(
            dataList,
            { getItemLayout(it) },
            { view, item, position -> bindLabels(view, item, position) }
        )
        bindAdapter(adapter)

        // The list takes its adapter from getFormAdapter, called after bindAdapter.
        editFieldList.adapter = getFormAdapter()
    }

    override fun confirmBeforeAction(action: () -> Unit) {
        // When the view model reports changes among the current items, the action goes through
        // runAction; otherwise it runs at once.
        if (viewModel.hasChanges(getFormAdapter()?.getItems())) {
            runAction(action)
        } else {
            action()
        }
    }

    override fun saveChanges() {
        val adapter = getFormAdapter() ?: return
        // With no adapter or no items, the method returns before any progress indicator is shown.
        val items = adapter.getItems() ?: return

        showProgress()
        val saveResult = viewModel.saveWebLinks(items)
        // The pair's first value is the success flag and its second is an optional message; the
        // observer follows this activity's lifecycle.
        saveResult.observe(this) { result ->
            val responseCode = result.first
            val message = result.second

            hideProgress()

            if (responseCode) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (message == null || message.isBlank()) {
                showMessage(null)
            } else {
                showError(message)
            }
        }
    }

    private fun bindLabels(view: View, data: FormFieldEditData<*>, position: Int) {
        val labelText: TextView? = view.findViewById(R.id.edit_item_label)
        labelText?.text = data.label

        val requiredFlag: TextView? = view.findViewById(R.id.edit_item_required)
        requiredFlag?.visibility = if (data.isRequired) View.VISIBLE else View.GONE

        bindActionAndValue(view, data, position)
    }

    private fun bindActionAndValue(view: View, data: FormFieldEditData<*>, position: Int) {
        val actionButton: ActiveIconView = view.findViewById(R.id.action_button)
        actionButton.visibility = View.VISIBLE
        actionButton.setIconAndStyle(R.string.ic_launch, R.color.field_icon_gray, 16)

        val editType: TextView = view.findViewById(R.id.edit_type)
        // The caption is derived from the field's label, not from the typed value.
        editType.text = WebLinkUrlBuilder(applicationContext).getDomain(data.label)

        val editItemValue: EditText = view.findViewById(R.id.edit_item_value)
        configureEditText(editItemValue)

        // The position travels as the view's tag and is read when the text changes, so a recycled
        // row writes into the item it currently shows.
        bindTextWatcher(editItemValue, position) { value, tag ->
            val pos = tag as? Int ?: -1
            if (pos != -1) {
                updateFieldValue(pos, value)
            }
        }

        // Values that are not strings show as empty text.
        editItemValue.setText(data.value as? String ?: "")
        editItemValue.isEnabled = true
        editItemValue.inputType = InputType.TYPE_CLASS_TEXT

        val errorView: LinearLayout = view.findViewById(R.id.error_view)
        errorView.visibility = View.GONE

        actionButton.setOnClickListener {
            openWebLink(editItemValue, data, it)
        }
    }

    private fun openWebLink(editItemValue: EditText, data: FormFieldEditData<*>, view: View) {
        // Empty or whitespace-only input opens nothing.
        if (editItemValue.text.toString().length == 0 || editItemValue.text.toString().isBlank()) {
            return
        }

        val webLinkUrlBuilder = WebLinkUrlBuilder(applicationContext)
        val url = webLinkUrlBuilder.buildUri(data.label, editItemValue.text.toString())
        val intent = Intent(Intent.ACTION_VIEW, url)
        // Any failure to start the activity, such as no app able to handle the link, is swallowed.
        try {
            startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    private fun bindTextWatcher(textView: EditText, tag: Any, callback: (String, Any) -> Unit) {
        // A watcher is added only on the first bind, while the tag is still null; later binds only
        // replace the tag, so recycled views never stack watchers.
        if (textView.tag == null) {
            textView.addTextChangedListener(EditTextWatcher(callback, textView))
        }
        textView.tag = tag
    }

    /**
     * For example, input " abc " at position 2 replaces item 2 with a copy holding "abc" and
     * isValid true. setDirty(true) runs even when no item exists at that position.
     */
    private fun updateFieldValue(position: Int, input: String?, shouldValidate: Boolean = false, isModified: Boolean = true) {
        val adapter = getFormAdapter()
        val current = adapter?.getItem(position) as FormFieldEditData<*>?
        current?.let { item ->
            val trimmed = input?.trim()
            @Suppress("UNCHECKED_CAST")
            val edited = (item as FormFieldEditData<Any?>).copy(value = trimmed, isValid = isModified)
            getFormAdapter()?.setItem(position, edited, shouldValidate)
        }
        setDirty(true)
    }

    private class EditTextWatcher(
        private val callback: (String, Any) -> Unit,
        private val editText: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Reports the full text along with the tag set by the latest bind, that is, the row's
            // current position.
            callback(s.toString(), editText.tag)
        }
    }
}
