/*
 * Maps each profile-screen view model class to a constructor call, passing the prospect id and the
 * bindings that view model needs from a BindingCatalog. ViewModelHolder.withProspect builds one
 * factory per prospect along with a fresh ViewModelStore. ViewModelHolder.get then hands that
 * factory to a ViewModelProvider, which calls create only when the store has no instance for the
 * requested class. Several bindings go to more than one view model.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import addfile.DocumentListViewModel
import addfile.FileUploadViewModel
import app.audit.ProfileAuditViewModel
import app.contactform.ContactProfileViewModel
import app.family.FamilyMemberViewModel
import app.history.ProfileHistoryViewModel
import app.olympics.OlympicEventsViewModel
import app.profile.list.TortaRexAdapter
import jalnetix.ProfileInformationViewModel
import notes.NotesViewModel
import qualaza.ProspectEvaluationViewModel

/**
 * This covers the unchecked as T casts in every branch, and each cast is guarded only by the
 * isAssignableFrom test before it.
 */
@Suppress("UNCHECKED_CAST")
class ProspectViewModelFactory(
    private val prospectId:Long,
    private val tortaRex : accessors.BindingCatalog
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Catalog getters run only inside the branch that matches, when the instance is created rather
     * than when the factory is built.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        // Branches are tried from top to bottom, and the first whose class is modelClass or a
        // subtype of it wins, so a request for a supertype shared by several view models gets the
        // earliest one listed.
        return when {
            // Three distinct classes are named TortaRexViewModel, so each one is written
            // fully qualified.
            modelClass.isAssignableFrom(app.profile.tabs.TortaRexViewModel::class.java) ->
                app.profile.tabs.TortaRexViewModel(
                    prospectId,
                    tortaRex.getPanelBinding()) as T
            // The tabs TortaRexViewModel above takes the id first, but from here on, constructors
            // that take both put their bindings before prospectId.
            modelClass.isAssignableFrom(
                ProfileInformationViewModel::class.java) ->
                ProfileInformationViewModel(tortaRex.getSheetBinding(),
                    prospectId) as T
            modelClass.isAssignableFrom(
                NotesViewModel::class.java) ->
                NotesViewModel(tortaRex.getRowBinding(),prospectId) as T
            // This one gets no prospect id, only the detail binding, and ProfileHistoryViewModel
            // below is likewise built from one binding.
            modelClass.isAssignableFrom(
                ProfileAuditViewModel::class.java) ->
                ProfileAuditViewModel(tortaRex.getDetailBinding()) as T
            modelClass.isAssignableFrom(
                ProfileHistoryViewModel::class.java) ->
                ProfileHistoryViewModel(tortaRex.getToolbarBinding()) as T
            // The chip binding also goes to FileUploadViewModel, the last branch, which gets no
            // prospect id.
            modelClass.isAssignableFrom(
                DocumentListViewModel::class.java) ->
                DocumentListViewModel(tortaRex.getChipBinding(),prospectId) as T
            modelClass.isAssignableFrom(
                OlympicEventsViewModel::class.java) ->
                OlympicEventsViewModel(tortaRex.getMenuBinding(),prospectId) as T
            // Takes four bindings plus the id. The row binding also goes to NotesViewModel, and
            // the search binding to the preference-listener TortaRexViewModel.
            modelClass.isAssignableFrom(
                TortaRexAdapter::class.java) ->
                TortaRexAdapter(
                    tortaRex.getSummaryBinding(),
                    tortaRex.getSearchBinding(),
                    tortaRex.getRowBinding(),
                    tortaRex.getFooterBinding(),
                    prospectId) as T
            // This is a different class from the tabs and compliance TortaRexViewModel, and only
            // the package prefix tells them apart here.
            modelClass.isAssignableFrom(
                profile.TortaRexViewModel::class.java) ->
                profile.TortaRexViewModel(
                    tortaRex.getHeaderBinding(),
                    tortaRex.getBannerBinding(),
                    prospectId) as T
            modelClass.isAssignableFrom(
                ContactProfileViewModel::class.java) ->
                ContactProfileViewModel(
                    tortaRex.getDialogBinding(),
                    tortaRex.getListBinding(),
                    prospectId) as T
            modelClass.isAssignableFrom(
                app.preference.listener.TortaRexViewModel::class.java) ->
                app.preference.listener.TortaRexViewModel(
                    tortaRex.getFormBinding(),
                    tortaRex.getSearchBinding(),
                    prospectId) as T
            modelClass.isAssignableFrom(
                FamilyMemberViewModel::class.java) ->
                FamilyMemberViewModel(
                    tortaRex.getCardBinding(),
                    tortaRex.getGridBinding(),
                    prospectId) as T
            modelClass.isAssignableFrom(
                app.compliance.TortaRexViewModel::class.java) ->
                app.compliance.TortaRexViewModel(
                    tortaRex.getTabBinding(),
                    prospectId) as T
            // It takes nothing from the catalog, only the prospect id.
            modelClass.isAssignableFrom(
                ProspectEvaluationViewModel::class.java) ->
                ProspectEvaluationViewModel(prospectId) as T
            // This is the last branch before the fallback, whose message does not include the
            // requested class name.
            modelClass.isAssignableFrom(FileUploadViewModel::class.java) ->
                FileUploadViewModel(tortaRex.getChipBinding()) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
