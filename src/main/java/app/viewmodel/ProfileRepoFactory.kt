/*
 * Creates the note edit view model with a RecruitNoteDataSource built over the notes repository
 * and params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.prospect.remote.ProspectNotesRepository
import notes.NoteEditViewModel
import tortarex.model.TortaRexParams
import prospect.profile.RecruitNoteDataSource

/**
 * Builds only NoteEditViewModel. The create bound means NoteEditViewModel can be requested only as a
 * BaseViewModel subtype.
 */
class ProfileRepoFactory(
    private val repo: ProspectNotesRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // The cast to T is unchecked, so this isAssignableFrom test is what keeps the returned
            // object compatible with the requested class.
            modelClass.isAssignableFrom(NoteEditViewModel::class.java) ->
                NoteEditViewModel(RecruitNoteDataSource(repo,params)) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
