package jumpforward.feature.tortarex.ui.information

import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore

internal object InformationEditViewModelProvider: () ->InformationEditViewModel {

    /**
     * Resolves the view model through TortaRexViewModelStore rather than a
     * ViewModelProvider.
     */
    override fun invoke(): InformationEditViewModel {
        return TortaRexViewModelStore.getViewModel(InformationEditViewModel::class.java)
    }


}
