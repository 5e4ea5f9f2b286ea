/*
 * Shows a prospect's family member list and siblings text, with a progress overlay and a failure
 * view, and opens the editor screens for members and siblings. onCreateView inflates the layout
 * and binds views. onViewCreated then gets the view model, wires the click handlers and list
 * adapter, and starts the observers and the first load. Two LiveData streams report load results:
 * membersAvailable for members and observeFamilyState for siblings. Each calls onLoadFinished to
 * settle which views show. Editor screens get their input as intent extras, with option lists and
 * the member serialized to JSON by Gson. When an editor reports success, the fragment shows the
 * progress overlay and loads again.
 */
package app.family

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import androidx.activity.result.ActivityResultLauncher
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.family.EditFamilyMemberActivity
import jumpforward.feature.tortarex.ui.tabs.family.EditSiblingsActivity
import jumpforward.foundation.resources.widget.ActiveIconView

class FamilyFragment : ContactActionsFragment(), FamilyActionListener {
    /**
     * Holds the mode passed to the latest showLoading call, either STATE_INITIAL or STATE_REFRESH.
     */
    private var state = STATE_INITIAL

    private lateinit var viewModel: FamilyMemberViewModel

    private lateinit var addFamilyMemberButton: LinearLayout
    private lateinit var familyMemberListView: RecyclerView
    private lateinit var familyView: ConstraintLayout
    private lateinit var familySiblingsView: LinearLayout
    private lateinit var loadingProgressBar: FrameLayout
    private lateinit var loadFailedView: ConstraintLayout
    private lateinit var editFamilySiblingsButton: ActiveIconView
    private lateinit var familySiblingsText: TextView

    private lateinit var addFamilyMemberLauncher: ActivityResultLauncher<Intent>
    private lateinit var editFamilyMemberLauncher: ActivityResultLauncher<Intent>
    private lateinit var editSiblingsLauncher: ActivityResultLauncher<Intent>

    companion object {
        private const val STATE_REFRESH = 1
        private const val STATE_INITIAL = 2
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the view. Views are
     * bound here so every lateinit view field is set before onViewCreated uses it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_family, container, false)
        bindViews(view)
        return view
    }

    /**
     * initViewModel must run before the adapter and observers are set up, since they read
     * viewModel. showLoading runs before loadData so the overlay is visible until the first
     * observer callback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        showLoading(STATE_INITIAL)

        setupAddFamilyMemberClick()
        setupEditSiblingsClick()
        setupFamilyMemberList()

        observeFamilyLoadState()

        loadData()
        registerActivityLaunchers()
    }

    private fun initViewModel() {
        // The host must be an AppCompatActivity
        activity as AppCompatActivity
        viewModel = ViewModelHolder.get(FamilyMemberViewModel::class.java)
    }

    private fun bindViews(view: View) {
        addFamilyMemberButton = view.findViewById(R.id.add_family_member)
        familyMemberListView = view.findViewById(R.id.family_member_list_view)
        familyView = view.findViewById(R.id.family_view)
        familySiblingsView = view.findViewById(R.id.family_siblings_view)
        loadingProgressBar = view.findViewById(R.id.loading_progress_bar)
        loadFailedView = view.findViewById(R.id.load_failed)
        editFamilySiblingsButton = view.findViewById(R.id.edit_family_siblings)
        familySiblingsText = view.findViewById(R.id.family_siblings)
    }

    /**
     * Only shows the overlay and records the mode. The overlay is hidden again only by
     * onLoadFinished, when an observer fires.
     */
    private fun showLoading(state: Int) {
        loadingProgressBar.visibility = View.VISIBLE
        this.state = state
    }

    private fun setupAddFamilyMemberClick() {
        addFamilyMemberButton.setOnClickListener {
            onAddFamilyMemberClick(it)
        }
    }

    private fun setupEditSiblingsClick() {
        editFamilySiblingsButton.setOnClickListener {
            onEditSiblingsClick(it)
        }
    }

    /**
     * Each emission ends the loading state. A false value also shows the family failure message;
     * true just hides the overlay.
     */
    private fun observeFamilyLoadState() {
        viewModel.membersAvailable.observe(viewLifecycleOwner) {
            onLoadFinished()

            if (!it) {
                showError(getString(R.string.load_prospect_family_fail_message))
            }
        }
    }

    private fun setupFamilyMemberList() {
        familyMemberListView.layoutManager = LinearLayoutManager(activity)
        familyMemberListView.adapter = viewModel.createAdapter(
            this,
            this
        )
    }

    /**
     * The emitted pair carries a success flag first and the siblings text second. The text is
     * assigned even when the flag is false.
     */
    private fun observeSiblings() {
        viewModel.observeFamilyState().observe(viewLifecycleOwner) { newData ->
            onLoadFinished()

            if (!newData.first) {
                showError(getString(R.string.load_prospect_siblings_fail_message))
            }

            familySiblingsText.text = newData.second
        }
    }

    /**
     * Called by both observers, so whichever reports first hides the overlay. For example, if
     * familyView is GONE and familySiblingsView is VISIBLE, the failure view becomes GONE.
     */
    private fun onLoadFinished() {
        loadingProgressBar.visibility = View.GONE

        // The failure view shows only when neither the family nor the siblings section is visible
        loadFailedView.visibility =
            if (familyView.visibility != View.VISIBLE && familySiblingsView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * refreshFamily reports its result through membersAvailable, which is already observed. The
     * siblings observer is attached here.
     */
    private fun loadData() {
        viewModel.refreshFamily()
        observeSiblings()
    }

    /**
     * A null position becomes index -1 for getFamilyMember. The extras are added only when both
     * keyValues and member are non-null, but the editor is launched in both cases.
     */
    override fun onEditFamilyMember(position: Int?) {
        val intent = Intent(context, EditFamilyMemberActivity::class.java)

        val keyValues = viewModel.getKeyValues()
        val formOptions = viewModel.getFormOptions()
        val member = viewModel.getFamilyMember(position ?: -1)

        if (keyValues != null && member != null) {
            intent.putExtra(
                "recruit_id", viewModel.familyId
            )
            intent.putExtra(
                "add_family_member", false
            )
            intent.putExtra(
                "guardian_type_options", Gson().toJson(keyValues)
            )
            intent.putExtra(
                "gender_options", Gson().toJson(formOptions)
            )
            intent.putExtra(
                "family_member_entity", Gson().toJson(member)
            )
        }

        editFamilyMemberLauncher.launch(intent)
    }

    /**
     * Each launcher passes its activity result to its own handler below.
     */
    private fun registerActivityLaunchers() {
        addFamilyMemberLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onAddFamilyMemberResult(result) }
        editFamilyMemberLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEditFamilyMemberResult(result) }
        editSiblingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEditSiblingsResult(result) }
    }

    /**
     * Only code 100 triggers a toast and a refresh. Any other code, including a cancel, leaves the
     * list as it is.
     */
    private fun onAddFamilyMemberResult(result: ActivityResult) {
        // 100: the member was added
        if (result.resultCode == 100) {
            showToast(getString(R.string.family_member_added))
            showLoading(STATE_REFRESH)
            viewModel.refreshFamily()
        }
    }

    /**
     * Any positive code reloads the family. 101 and 102 also show a toast, while for example 103
     * reloads without one. RESULT_OK (-1) and RESULT_CANCELED (0) are not positive, so they cause
     * no reload.
     */
    private fun onEditFamilyMemberResult(result: ActivityResult) {
        val resultCode = result.resultCode

        if (resultCode > 0) {
            // 101: the member was updated, 102: the member was deleted
            when (resultCode) {
                101 ->
                    showToast(getString(R.string.family_member_updated))
                102 ->
                    showToast(getString(R.string.family_member_deleted))
            }

            showLoading(STATE_REFRESH)
            viewModel.refreshFamily()
        }
    }

    /**
     * On success the siblings observer is attached again rather than calling refreshFamily.
     */
    private fun onEditSiblingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            showToast(getString(R.string.siblings_updated))
            showLoading(STATE_REFRESH)
            observeSiblings()
        }
    }

    /**
     * Opens the same editor as onEditFamilyMember, but with the add flag set to true and no member
     * entity. The guardian and gender option lists go as JSON strings.
     */
    private fun onAddFamilyMemberClick(v: View) {
        val intent = Intent(context, EditFamilyMemberActivity::class.java)

        intent.putExtra(
            "recruit_id", viewModel.familyId
        )
        intent.putExtra(
            "add_family_member", true
        )

        val keyValues = viewModel.getKeyValues()
        val formOptions = viewModel.getFormOptions()

        intent.putExtra(
            "guardian_type_options", Gson().toJson(keyValues)
        )
        intent.putExtra(
            "gender_options", Gson().toJson(formOptions)
        )

        addFamilyMemberLauncher.launch(intent)
    }

    /**
     * Passes the siblings text currently shown, as a CharSequence, so the editor starts from what
     * the user sees.
     */
    private fun onEditSiblingsClick(v: View) {
        val intent = Intent(context, EditSiblingsActivity::class.java)

        intent.putExtra(
            "siblings_data", familySiblingsText.text
        )
        intent.putExtra(
            "recruit_id", viewModel.familyId
        )

        editSiblingsLauncher.launch(intent)
    }
}
