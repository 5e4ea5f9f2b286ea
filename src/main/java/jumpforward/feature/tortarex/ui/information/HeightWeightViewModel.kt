/*
 * Holds the starting height or weight value and record that the edit screen checks for unsaved
 * changes.
 */
package jumpforward.feature.tortarex.ui.information

import androidx.lifecycle.ViewModel
import jumpforward.foundation.network.data.BaseModels

class HeightWeightViewModel : ViewModel() {

    var originHeight: Pair<String, BaseModels.VerifiedInfoHeight>? = null
    var originWeight: Pair<String, BaseModels.VerifiedInfoWeight>? = null

}
