/*
 * Shows the notes for one board and position, and opens NoteDetailsActivity to add or edit a note.
 * The fragment takes a shared ProfileNotesViewModel, gives its adapter to the RecyclerView and
 * asks it to fetch notes. It then switches between the list, empty and failure views as each fetch
 * status arrives. Taps on the add button or on an editable row start the editor through an
 * activity result launcher, and a RESULT_OK shows a confirmation dialog and asks the host to
 * reload.
 */
package jumpforward.feature.tortarex.ui.note

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.foundation.resources.widget.JFAlertDialog

class NotesFragment: Fragment(R.layout.fragment_notes) {

    companion object {
        const val BOARD_ID = "board_id"
        const val POSITION_ID = "position_id"
        const val NOTE_ID = "note_id"

        const val NOTE = "note"

        /**
         * The ids travel as fragment arguments so they survive recreation;
         * configureViewNoteDetails reads them back and gets 0 for a missing key.
         */
        fun newInstance(boardId: Long, positionId: Long): NotesFragment {
            val fragment = NotesFragment()
            val args = Bundle()

            args.putLong(BOARD_ID, boardId)
            args.putLong(POSITION_ID, positionId)

            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var viewModel: ProfileNotesViewModel
    private lateinit var noteEditLauncher: ActivityResultLauncher<Intent>

    /**
     * Order matters here: viewModel must be set before any other step uses it, and the adapter
     * must be attached before a fetch result is handled, because prepareProfileNotesData notifies
     * that adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        configureFetchProfileNotesDataObserver()
        configureViewNoteDetails()
        configureRecyclerView()
        initData()

        initLauncher()
    }

    private fun initLauncher(){
        noteEditLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    showAlert()
                    // The reload goes through the host activity, so it does nothing when the host
                    // is not a TortaRexActivity.
                    refreshNoteList()
                }
            }
    }

    private fun initViewModel() {
        (activity as AppCompatActivity).let {
            // The cast throws ClassCastException when the host is not an AppCompatActivity; the
            // model itself comes from TortaRexViewModelStore, not from the activity.
            viewModel = TortaRexViewModelStore.getViewModel(ProfileNotesViewModel::class.java)
        }
    }

    private fun configureFetchProfileNotesDataObserver() {
        // LiveData replays a status it already holds to this new observer, so a view recreated
        // after a finished fetch rebuilds its list without fetching again.
        viewModel.fetchProfileNotesDataFinished.observe(viewLifecycleOwner) { status ->
            activity?.let {
                if (status) {
                    // This must run before showResults, which picks the visible view from the row
                    // count that prepare builds.
                    viewModel.prepareProfileNotesData()
                    showResults()
                } else {
                    showLoadFailed()
                }
            }
        }
    }

    private fun configureViewNoteDetails() {
        val boardId = arguments?.getLong(BOARD_ID)
        val positionId = arguments?.getLong(POSITION_ID)
        // Tapping add opens the editor with no note id and an empty note text.
        requireView().findViewById<LinearLayout?>(R.id.add_note).setOnClickListener {
            showNoteEdit(boardId, positionId)
        }

        // A value already held when the view is created belongs to an earlier tap, so it is skipped.
        var skipStoredValue = viewModel.viewNoteDetails.value != null
        viewModel.viewNoteDetails.observe(viewLifecycleOwner) { data ->
            if (skipStoredValue) {
                skipStoredValue = false
                return@observe
            }
            // Taps on rows that are not editable do nothing here.
            if (data.isEditable) {
                showNoteEdit(boardId, positionId, data.noteId, data.note)
            }
        }
    }

    private fun showNoteEdit(
        boardId: Long?,
        positionId: Long?,
        noteId:Long? = null,
        note:String = ""
    ) {
        // Nullable Long values select the Serializable overload of putExtra, so the ids are stored
        // boxed, and a null noteId is stored as a null extra.
        val intent = Intent(context, NoteDetailsActivity::class.java)
            .putExtra(NOTE, note)
            .putExtra(NOTE_ID, noteId)
            .putExtra(BOARD_ID, boardId)
            .putExtra(POSITION_ID, positionId)

        noteEditLauncher.launch(intent)
    }

    private fun showAlert() {
        // Context is null once the fragment is detached, and then no dialog is shown.
        context?.let {
            val text = getString(R.string.note_added)
            JFAlertDialog.showDialog(it, text, R.string.ic_check_r, R.color.JFToastGreen)
        }
    }

    private fun refreshNoteList() {
        val profileActivity = activity as? TortaRexActivity
        profileActivity?.performRefresh()
    }

    private fun configureRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.notes_list_view).also { listView ->
            listView.layoutManager = LinearLayoutManager(activity)
            listView.adapter = viewModel.getNotesListAdapter()
        }
    }

    private fun initData() {
        // With refresh false, the model fetches only when it holds no rows yet.
        viewModel.fetchTortaRexNotesData(false)
    }

    private fun showResults() {
        // For example, zero rows hides the list and shows the empty view, and the failure view is
        // hidden in both cases.
        if (viewModel.noteDataCount() > 0) {
            requireView().findViewById<RecyclerView>(R.id.notes_list_view).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.notes_empty_view).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.notes_list_view).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.notes_empty_view).visibility = View.VISIBLE
        }
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.GONE
    }

    private fun showLoadFailed() {
        requireView().findViewById<RecyclerView>(R.id.notes_list_view).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.notes_empty_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.VISIBLE
    }
}
