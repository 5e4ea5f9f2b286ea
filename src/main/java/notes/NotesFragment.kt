/*
 * Shows the notes held by `NotesViewModel` in a list and opens `NoteDetailsActivity` to add or
 * edit a note. `onViewCreated` sets up the view model, the loading observer, the add button and
 * the list adapter, then starts the load. The view model's `loading` LiveData switches between the
 * list and an error layout. Result codes coming back from the details screen become a toast
 * followed by `onSecondaryActionClicked`.
 */
package notes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.notes.NoteDetailsActivity
import com.google.gson.Gson
import androidx.activity.result.ActivityResultLauncher
import app.prospect.ui.ContactActionsFragment
import app.viewmodel.ViewModelHolder

/** A [Fragment] that shows a list of notes and a button to start the Add Note flow. */
class NotesFragment : ContactActionsFragment(), FormOptionListener {
    /**
     * Set in `initViewModel` during `onViewCreated`, and a `lateinit` field throws if it is read
     * before then.
     */
    private lateinit var viewModel: NotesViewModel
    /**
     * Read by `openNoteDetails`, so add or row clicks only work once `registerNoteEditLauncher`
     * has run.
     */
    private lateinit var noteEditLauncher: ActivityResultLauncher<Intent>
    private lateinit var addNote: LinearLayout
    private lateinit var notesListView: RecyclerView
    private lateinit var loadFailed: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_notes, container, false).apply {
        // Binds the three view fields on the inflated root before it is returned, so they are
        // already set when `onViewCreated` runs.
        bindViews(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the observer, the adapter setup and `loadNotes` all read
        // `viewModel`.
        initViewModel()
        observeLoadState()
        bindAddNoteButton()
        setupNotesList()
        loadNotes()
        registerNoteEditLauncher()
    }

    override fun onNoteSelected(item: NoteRowItem) {
        // `arguments?.getLong` is null only when there is no arguments Bundle at all; a Bundle
        // that lacks the key yields 0.
        openNoteDetails(arguments?.getLong(BOARD_ID), arguments?.getLong(POSITION_ID), item)
    }

    private fun bindViews(view: View) {
        addNote = view.findViewById(R.id.add_note)
        notesListView = view.findViewById(R.id.notes_list_view)
        loadFailed = view.findViewById(R.id.load_failed)
    }

    private fun initViewModel() {
        val viewModelActivity: AppCompatActivity = activity as AppCompatActivity
        viewModel = ViewModelHolder.get(NotesViewModel::class.java)
    }

    private fun bindAddNoteButton() {
        val boardId = arguments?.getLong(BOARD_ID)
        val positionId = arguments?.getLong(POSITION_ID)
        // The ids are read once, when the button is bound, and each click reuses them.
        addNote.setOnClickListener { openNoteDetails(boardId, positionId) }
    }

    private fun observeLoadState() {
        // When `loading` emits true the list is shown, and when it emits false the error layout
        // replaces it.
        viewModel.loading.observe(viewLifecycleOwner) { succeeded ->
            if (activity != null) {
                if (succeeded) showNotes()
                else showError()
            }
        }
    }

    private fun setupNotesList() {
        notesListView.layoutManager = LinearLayoutManager(activity)
        // The adapter gets this fragment as its listener, so a tapped row comes back through
        // `onNoteSelected`.
        notesListView.adapter = viewModel.createNoteAdapter(this)
    }

    private fun loadNotes() {
        viewModel.loadNotes(false)
    }

    private fun registerNoteEditLauncher() {
        noteEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Codes 100 to 102 stand for an added, updated or deleted note.
            if (it.resultCode >= 100) {
                // A code of 103 or more passes the check above but maps to a null message.
                val message = when (it.resultCode) {
                    100 -> getString(R.string.note_added)
                    101 -> getString(R.string.note_updated)
                    102 -> getString(R.string.note_deleted)
                    else -> null
                }
                showSuccessToast(message)
                // Runs for every result code of 100 or more, right after the toast.
                onSecondaryActionClicked()
            }
        }
    }

    private fun showNotes() {
        notesListView.visibility = View.VISIBLE
        loadFailed.visibility = View.GONE
    }

    private fun showError() {
        notesListView.visibility = View.GONE
        loadFailed.visibility = View.VISIBLE
    }

    /**
     * With no `noteItem` the details screen opens for a new note, and with a row item it opens for
     * editing that note.
     */
    private fun openNoteDetails(boardId: Long? = null, positionId: Long? = null, noteItem: NoteRowItem? = null) {
        noteEditLauncher.launch(Intent(context, NoteDetailsActivity::class.java).apply {
            putExtra("recruit_id", viewModel.getProfileId())
            // For a new note Gson serializes null, so the extra holds the JSON literal null.
            putExtra("note_data", Gson().toJson(noteItem))
            putExtra(BOARD_ID, boardId)
            putExtra(POSITION_ID, positionId)
        })
    }

    companion object {
        const val BOARD_ID: String = "board_id"
        const val POSITION_ID: String = "position_id"
        /**
         * These are the keys `bindAddNoteButton` and `onNoteSelected` read back.
         */
        fun newInstance(boardId: Long, positionId: Long) = NotesFragment().apply {
            arguments = Bundle().apply {
                putLong(BOARD_ID, boardId)
                putLong(POSITION_ID, positionId)
            }
        }
    }
}
