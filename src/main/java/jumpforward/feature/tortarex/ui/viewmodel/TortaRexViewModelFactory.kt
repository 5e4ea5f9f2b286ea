/*
 * Builds the view models of a recruit's profile screens on demand for ViewModelProvider. create
 * checks the requested class against a fixed list in order. The two profile view models come from
 * the factory held by ViewModelHolder. The rest are constructed here with the matching part of
 * tortaRex, and an unlisted class throws.
 */
package jumpforward.feature.tortarex.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile.tabs.TortaRexViewModel
import app.viewmodel.ViewModelHolder
import jalnetix.ProfileInformationViewModel

import jumpforward.feature.tortarex.domain.TortaRex
import jumpforward.feature.tortarex.ui.audit.ProfileAuditsViewModel
import jumpforward.feature.tortarex.ui.history.ProfileHistoriesViewModel
import jumpforward.feature.tortarex.ui.information.HeightWeightViewModel
import jumpforward.feature.tortarex.ui.information.HomeAddressViewModel
import jumpforward.feature.tortarex.ui.information.InformationEditViewModel
import jumpforward.feature.tortarex.ui.information.SchoolSearchViewModel
import jumpforward.feature.tortarex.ui.log.ProfileLogsViewModel
import jumpforward.feature.tortarex.ui.note.NoteDetailsViewModel
import jumpforward.feature.tortarex.ui.note.ProfileNotesViewModel
import jumpforward.feature.tortarex.ui.skilleval.ProfileSkillEvaluationsViewModel

/**
 * One factory serves one recruit, and each view model receives only the slice of tortaRex
 * it uses.
 */
class TortaRexViewModelFactory(
    private val recruitId: Long,
    private val tortaRex: TortaRex
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Each test asks whether the listed class can be handed out as the requested type, so branch
     * order decides overlaps. For example, requesting ViewModel itself matches the first branch
     * and yields a TortaRexViewModel. The unchecked cast holds because the matched class is the
     * requested type or a subtype of it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // The built profile view models take the prospect's repositories, which the profile's factory holds.
            modelClass.isAssignableFrom(TortaRexViewModel::class.java) -> ViewModelHolder.viewModelFactory.create(TortaRexViewModel::class.java) as T
            modelClass.isAssignableFrom(ProfileInformationViewModel::class.java) -> ViewModelHolder.viewModelFactory.create(ProfileInformationViewModel::class.java) as T
            // Both note view models receive the same tortaRex.profileNotes property.
            modelClass.isAssignableFrom(ProfileNotesViewModel::class.java) -> ProfileNotesViewModel(tortaRex.profileNotes) as T
            modelClass.isAssignableFrom(NoteDetailsViewModel::class.java) -> NoteDetailsViewModel(tortaRex.profileNotes) as T
            modelClass.isAssignableFrom(ProfileAuditsViewModel::class.java) -> ProfileAuditsViewModel(tortaRex.profileAudits) as T
            modelClass.isAssignableFrom(ProfileHistoriesViewModel::class.java) -> ProfileHistoriesViewModel(tortaRex.profileHistories) as T
            modelClass.isAssignableFrom(ProfileLogsViewModel::class.java) -> ProfileLogsViewModel(tortaRex.profileLogs) as T
            // This is the only view model given two slices: the core profile, and the information
            // slice that school search and home address also receive.
            modelClass.isAssignableFrom(InformationEditViewModel::class.java) -> InformationEditViewModel(tortaRex.profileCore, tortaRex.profileInformation) as T
            modelClass.isAssignableFrom(ProfileSkillEvaluationsViewModel::class.java) -> ProfileSkillEvaluationsViewModel(tortaRex.profileSkillEvaluations) as T
            modelClass.isAssignableFrom(SchoolSearchViewModel::class.java) -> SchoolSearchViewModel(tortaRex.profileInformation) as T
            modelClass.isAssignableFrom(HomeAddressViewModel::class.java) -> HomeAddressViewModel(tortaRex.profileInformation) as T
            // This one needs nothing from tortaRex.
            modelClass.isAssignableFrom(HeightWeightViewModel::class.java) -> HeightWeightViewModel() as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
