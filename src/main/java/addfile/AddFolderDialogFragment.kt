/*
 * Bottom-sheet dialog where the user types a new folder name, checks it locally, and asks
 * FolderCreateViewModel to create the folder under the given path for the given recruit.
 * newInstance supplies the arguments, and they are read lazily. Pressing done runs validateInput:
 * a pass calls submitFolder, and a failure calls showErrorState. Any edit calls refreshInputStyle,
 * which hides the error row again, so an error stays visible only until the next keystroke.
 */
package addfile

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.tortarex.api.DocumentsRemoteSource
import app.dialogs.BaseBottomSheet
import app.dialogs.ProgressDialogs
import app.download.ApiHelper
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.widget.ActiveIconView
import tortarex.model.TortaRexParams
import app.prospect.remote.ProspectDocumentsRepository
import session.SessionStore
import app.viewmodel.TortaRexFactory

class AddFolderDialogFragment : BaseBottomSheet() {

    private lateinit var viewModel: FolderCreateViewModel
    private var folderNameInput: TextView? = null
    private var folderNameContainer: View? = null
    private var errorHint: TextView? = null
    private var onResultListener: ((List<Triple<Int, String, Boolean>>) -> Unit)? = null
    /**
     * Falls back to "/" when no path argument was passed.
     */
    private val pathArg by lazy { arguments?.getString(ARG_PATH) ?: "/" }
    private val folderNamesArg by lazy { arguments?.getStringArray(ARG_FOLDER_NAMES)?.toList() ?: emptyList() }
    /**
     * Falls back to -1 when no recruit id was passed.
     */
    private val recruitIdArg by lazy { arguments?.getLong(ARG_RECRUIT_ID, -1L) ?: -1L }

    companion object {
        const val ARG_PATH = "path"
        const val ARG_FOLDER_NAMES = "folder_names"
        const val ARG_RECRUIT_ID = "recruit_id"

        /**
         * Packs the arguments into the fragment's bundle so they are restored if the fragment is
         * recreated. The names travel as a String array and are read back as a list.
         */
        fun newInstance(
            recruitId: Long,
            path: String,
            folderNames: List<String>
        ): AddFolderDialogFragment {
            val fragment = AddFolderDialogFragment()
            val args = Bundle().apply {
                putString(ARG_PATH, path)
                putStringArray(ARG_FOLDER_NAMES, folderNames.toTypedArray())
                putLong(ARG_RECRUIT_ID, recruitId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Shows a long timed progress dialog, then observes createFolder's LiveData with the parent
     * fragment's view lifecycle owner, so the call is made only when a parent fragment exists. On
     * true the sheet closes and a parent DocumentFragment reloads. On false the progress dialog
     * closes and a failure dialog is shown.
     */
    private fun submitFolder() {
        val progressDialog = context?.let {
            ProgressDialogs.Factory.showTimed(
                it, getString(R.string.adding), duration = ProgressDialogs.Factory.Duration.LENGTH_MAX
            )
        }

        parentFragment?.viewLifecycleOwner?.let {
            val folderName = folderNameInput?.text?.toString().orEmpty()
            viewModel.createFolder(getPath(), folderName).observe(it) { success ->
                progressDialog?.dismiss()

                if (success) {
                    dismiss()
                    (parentFragment as? DocumentFragment)?.reload()
                } else {
                    showAddFolderError()
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is set: blank text
     * first, then an exact, case-sensitive match with existing names, then disallowed characters.
     * For example, with existing names ["Reports"], "Reports" gets the exists alert, "reports"
     * passes that check, and "a/b" gets the invalid alert. Only the text is set here;
     * showErrorState makes the row visible.
     */
    private fun validateInput(): Boolean {
        val input = folderNameInput?.text?.toString().orEmpty()
        return when {
            input.isBlank() -> {
                errorHint?.setText(getString(R.string.folder_empty_alert))
                false
            }
            isDuplicateName(input) -> {
                errorHint?.setText(getString(R.string.folder_exist_alert))
                false
            }
            isInvalidName(input) -> {
                errorHint?.setText(getString(R.string.folder_invalid_alert))
                false
            }
            else -> true
        }
    }

    /**
     * Inflates the sheet layout and wires its views. The view model is created before the done
     * button can be pressed, since submitFolder relies on it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(View.inflate(dialog.context, R.layout.fragment_dialog_add_folder, null))

        initViewModel(getRecruitId())

        dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.action_done).setOnClickListener {
            if (validateInput()) {
                submitFolder()
            } else {
                showErrorState()
            }
        }

        // Clearing leaves the text blank, so the watcher below then hides this button again.
        val folderNameClear = dialog.findViewById<View>(R.id.folder_name_clear)
        folderNameClear.setOnClickListener {
            folderNameInput?.setText("")
        }

        folderNameInput = dialog.findViewById(R.id.folder_name)
        folderNameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit resets the border and hides the error row. The clear button shows only
            // while the text has non-whitespace content.
            override fun afterTextChanged(s: Editable?) {
                refreshInputStyle()
                folderNameClear.isVisible = folderNameInput?.text?.isNotBlank() == true
            }
        })

        folderNameContainer = dialog.findViewById(R.id.folder_name_container)
        // Swaps the border between the focused and normal backgrounds, which also replaces a red
        // error border once focus changes.
        folderNameInput?.setOnFocusChangeListener { _, hasFocus ->
            val backgroundRes = if (hasFocus) {
                R.drawable.input_round_bg_focus
            } else {
                R.drawable.input_round_bg
            }
            folderNameContainer?.setBackgroundResource(backgroundRes)
        }

        errorHint = dialog.findViewById(R.id.error_hint)

        return dialog
    }

    /**
     * Builds the repository and parameters by hand and hands them to TortaRexFactory, with a
     * missing session hash key becoming an empty string. The provider is scoped to this fragment,
     * so the same view model is returned while the fragment lives.
     */
    private fun initViewModel(recruitId: Long) {
        val context = requireContext()
        val documentSource = DocumentsRemoteSource(context, ApiHelper())
        val documentRepository = ProspectDocumentsRepository(documentSource)
        val params = TortaRexParams(
            SessionStore.sessionHashKey.orEmpty(),
            SessionStore.sportId,
            recruitId
        )

        val factoryUpload = TortaRexFactory(requireContext(), documentRepository, params)

        viewModel = ViewModelProvider(this, factoryUpload).get(FolderCreateViewModel::class.java)
    }

    private fun getExistingFolderNames(): List<String> = folderNamesArg

    private fun getPath(): String = pathArg

    private fun getRecruitId(): Long = recruitIdArg

    /**
     * Picks the border from the current focus and hides the error hint's parent, which removes the
     * whole error row rather than just the text.
     */
    private fun refreshInputStyle() {
        val backgroundRes = when {
            folderNameInput?.isFocused == true -> R.drawable.input_round_bg_focus
            else -> R.drawable.input_round_bg
        }
        folderNameContainer?.setBackgroundResource(backgroundRes)
        errorHint?.parent?.let { parent ->
            (parent as? android.view.View)?.visibility = android.view.View.GONE
        }
    }

    private fun isDuplicateName(input: String): Boolean {
        return getExistingFolderNames().contains(input)
    }

    // Only letters, digits, whitespace and !-_.*'() are allowed in a folder name
    private fun isInvalidName(inputText: String): Boolean {
        // For example, "Q3 report (final)" matches, while "a/b" or "café" does not. An empty
        // string also fails because the pattern needs at least one character, though validateInput
        // rejects blank input first.
        return !"[0-9a-zA-Z!\\-_.*'()\\s]+".toRegex().matches(inputText)
    }

    /**
     * Paints the red border and shows the error row; validateInput has already set the message.
     */
    private fun showErrorState() {
        val backgroundRes = R.drawable.input_round_bg_error
        folderNameContainer?.setBackgroundResource(backgroundRes)
        errorHint?.parent?.let { parent ->
            (parent as? android.view.View)?.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Shows the failure briefly with a red cross icon, and only while the fragment still has a
     * context.
     */
    private fun showAddFolderError() {
        context?.let {
            ProgressDialogs.Factory.showTimed(
                it,
                getString(R.string.add_folder_error),
                R.string.ic_cross_r,
                R.color.prospect_status_red,
                ProgressDialogs.Factory.Duration.LENGTH_SHORT,
            )
        }
    }
}
