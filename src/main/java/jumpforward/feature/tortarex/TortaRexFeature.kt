/*
 * Implements the feature's public API. One method launches the profile screen with athlete, board
 * and position ids plus card data. The other wires the remote source, repository and profile
 * factory by hand from the session key and current sport, then applies the layout.
 */
package jumpforward.feature.tortarex

import active.jfapplicationdata.GlobalAppData

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.pelvivio.android.module.FeatureModule

import jumpforward.feature.tortarex.api.TortaRexFeatureApi
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.feature.tortarex.data.repository.remote.TortaRexRemoteDataSource
import jumpforward.feature.tortarex.domain.business.ProfileFactory
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.foundation.network.helper.JsonApiHelper

class TortaRexFeature : FeatureModule("TortaRexFeatureApi"), TortaRexFeatureApi {
    override fun startTortaRexActivity(activity : Activity, athleteId: Long, boardId: Long, positionId: Long, info : List<Pair<String, String?>>) {
        val intent = Intent(activity, TortaRexActivity::class.java)
        intent.putExtra("athlete_id", athleteId)
        intent.putExtra("board_id", boardId)
        intent.putExtra("position_id", positionId)
        // The list of pairs is passed as an array, which Intent stores as a Serializable extra.
        intent.putExtra("athlete_card_data", info.toTypedArray())
        activity.startActivityForResult(intent, 0)
    }

    override fun applyJFLayout(context: Context): LiveData<Pair<Boolean, String?>>{

        val remoteDataSource = TortaRexRemoteDataSource(context, JsonApiHelper())
        val repository = TortaRexRepository(remoteDataSource)
        val params = TortaRexParams(GlobalAppData.getSessionHashKey(), GlobalAppData.getSportId(), -1)
        val factory = ProfileFactory(repository, params)
        // The profile is built as soon as this method is called. The layout, however, is applied
        // only inside the liveData block, which runs once the returned LiveData has an active
        // observer and then emits a single pair.
        val profile = factory.createTortaRex()

        return liveData {
            emit(profile.profileJFTab.applyMyJFLayout())
        }
    }

}
