/*
 * Registers as a feature module under the key TortaRexFeatureApi and implements that API by
 * building Intents for the profile, address, notes and compliance logging screens. Each intent
 * method targets one activity and adds its extras. The recruit-id methods widen the Int id to a
 * Long, so the receiving screens must read it as a Long. Two methods work on the /Documents
 * storage directory instead: one reports on a background thread whether it exists, and the other
 * sums the sizes of its files.
 */
package tortarex

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.address.AddressValueEntity
import app.config4.TortaRexFeatureApi
import com.google.gson.Gson
import app.module2.FeatureModule
import app.util.DocumentStorage
import jumpforward.feature.tortarex.ui.profile.TortaRexActivity
import jumpforward.feature.tortarex.ui.tabs.common.address.HomeAddressActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogContactActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogEvaluationActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.LogTextActivity
import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity
import jumpforward.feature.tortarex.ui.tabs.notes.NoteDetailsActivity
import kotlinx.coroutines.Dispatchers

class TortaRexFeatureImpl : FeatureModule("TortaRexFeatureApi"),
    TortaRexFeatureApi {

    override fun getEditIntent(
        activity: Activity,
        position: Int,
        addressName: String,
        address: AddressValueEntity?
    ): Intent {
        val intent = Intent(activity, HomeAddressActivity::class.java)
        intent.putExtra("home_address_position", position)
        intent.putExtra("home_address_name", addressName)
        // Gson turns a null address into the text null, so this extra is always present.
        val addressEntityJson = Gson().toJson(address)
        intent.putExtra("home_address_entity", addressEntityJson)
        // For addressName Home, a null address gives the title Add home and a non-null one gives
        // Edit home.
        val title = if (address != null) "Edit" else "Add"
        intent.putExtra("edit_address_title", "$title ${addressName.lowercase()}")
        return intent
    }

    override fun getEntityIntent(activity: Activity, recruitId: Int): Intent {
        val intent = Intent(activity, LogTextActivity::class.java)
        intent.putExtra("recruit_id", recruitId.toLong())
        return intent
    }

    /**
     * The block runs on Dispatchers.IO once the LiveData has an active observer, and it emits a
     * single value.
     */
    override fun observeEnabled(context: Context): LiveData<Boolean> = liveData(context = Dispatchers.IO) {
        emit(DocumentStorage.exists(context, "/Documents"))
    }

    /**
     * Puts the same extras as getTortaRexIntent, so keep the two in step.
     */
    override fun startTortaRexActivity(
        activity: Activity,
        athleteId: Long,
        boardId: Long,
        positionId: Long,
        jalneTixData: List<Pair<String, String>>?
    ) {
        val intent = Intent(activity, TortaRexActivity::class.java)
        intent.putExtra("athlete_id", athleteId)
        intent.putExtra("board_id", boardId)
        intent.putExtra("position_id", positionId)
        // A null list stores null under athlete_card_data rather than leaving the key out.
        intent.putExtra("athlete_card_data", jalneTixData?.toTypedArray())
        // The calling activity gets request code 0 back with the result.
        activity.startActivityForResult(intent, 0)
    }

    override fun getPositionIntent(activity: Activity, recruitId: Int): Intent {
        val intent = Intent(activity, NoteDetailsActivity::class.java)
        intent.putExtra("recruit_id", recruitId.toLong())
        return intent
    }

    override fun getRoleIntent(
        activity: Activity,
        includedIds: List<Int>?,
        excludedIds: List<Int>?
    ): Intent {
        val intent = Intent(activity, LogEmailActivity::class.java)
        // is_batch is always true here; either id list may be null, in which case null is stored
        // under its key.
        intent.putExtra("is_batch", true)
        intent.putExtra("selected_prospects", includedIds?.toIntArray())
        intent.putExtra("excluded_prospects", excludedIds?.toIntArray())
        return intent
    }

    override fun getTortaRexIntent(
        activity: Activity,
        athleteId: Long,
        boardId: Long,
        positionId: Long,
        jalneTixData: List<Pair<String, String>>?
    ): Intent {
        val intent = Intent(activity, TortaRexActivity::class.java)
        intent.putExtra("athlete_id", athleteId)
        intent.putExtra("board_id", boardId)
        intent.putExtra("position_id", positionId)
        intent.putExtra("athlete_card_data", jalneTixData?.toTypedArray())
        return intent
    }

    override fun getDensity(context: Context): Float {
        var size = 0L
        // walkTopDown also visits nested folders; only regular files add their length, so folders
        // themselves add nothing.
        DocumentStorage.getDocumentsDirectory(context, "/Documents").walkTopDown().forEach {
            if (it.isFile) {
                size += it.length()
            }
        }
        // Two divisions by 1024 turn bytes into mebibytes: 3,145,728 bytes gives 3072, and then
        // 3.0.
        val density = size / KILOBYTE
        return density / KILOBYTE
    }

    companion object {
        /**
         * A Float constant makes size / KILOBYTE a floating-point division, so fractions of a unit
         * are kept.
         */
        private const val KILOBYTE = 1024f
    }

    /**
     * This method and the two below differ only in their target: LogContactActivity,
     * LogPhoneCallActivity and LogEvaluationActivity.
     */
    override fun getNameIntent(activity: Activity, recruitId: Int): Intent {
        val intent = Intent(activity, LogContactActivity::class.java)
        intent.putExtra("recruit_id", recruitId.toLong())
        return intent
    }

    override fun getTitleIntent(activity: Activity, recruitId: Int): Intent {
        val intent = Intent(activity, LogPhoneCallActivity::class.java)
        intent.putExtra("recruit_id", recruitId.toLong())
        return intent
    }

    override fun getSettingsIntent(activity: Activity, recruitId: Int): Intent {
        val intent = Intent(activity, LogEvaluationActivity::class.java)
        intent.putExtra("recruit_id", recruitId.toLong())
        return intent
    }
}
