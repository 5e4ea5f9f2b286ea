/*
 * Builds the settings screen for a user role as a flat list that mixes plain strings with
 * SettingItem rows, and exposes repository-loaded custom info as LiveData. loadSettings and
 * loadInfoTabs run repository calls on the IO dispatcher and post their result into stateHolder.
 * liveState maps that value to a presence pair, read through infoState. queryMatches is separate
 * and returns its own LiveData.
 */
package app.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.config4.TortaRexFeatureApi
import app.model.athlete.AthleteModels
import app.model.athlete.AthleteModels.CustomInfoData
import app.config.SettingFeatureApi.UserRole
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import app.base.MutableLiveValue
import session.SessionStore
import customsettings.ProspectRepository
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import settings.InfoAction
import settings.SettingItem

class SettingsViewModel(private val settings: ProspectRepository) : BaseViewModel() {

    /**
     * The pattern always prints two decimals, so 3.5 becomes "3.50" before getCacheSizeText
     * appends "MB".
     */
    private val decimalFormat = DecimalFormat("0.00")
    val versionText: String = String.format("%s rev. %s", "11.8", "209")

    private val stateHolder = MutableLiveValue<CustomInfoData?>()
    /**
     * A null value becomes (false, null) and a loaded value becomes (true, value), so observers
     * can branch on the Boolean instead of null-checking.
     */
    private val liveState: LiveData<Pair<Boolean, CustomInfoData?>> = stateHolder.map {
        Pair(it != null, it)
    }

    val tabNames: List<String> = listOf("Sport's Default", "School Info", "Club Info")

    /**
     * Falls back to an empty string for an index outside tabNames, though the three indexes 0 to 2
     * that selectedTabIndex returns all resolve.
     */
    private val selectedTabName: String
        get() = tabNames.getOrNull(selectedTabIndex) ?: ""

    // Blank preference selects the sport's default, "True" school info, anything else club info.
    val selectedTabIndex: Int
        get() {
            val value = SessionStore.savedSetting()
            return when {
                // Both checks together send empty and whitespace-only values to index 0.
                StringUtils.isWhitespace(value) || StringUtils.isEmpty(value) -> 0
                value.equals("True", ignoreCase = true) -> 1
                else -> 2
            }
        }

    val infoState: LiveData<Pair<Boolean, CustomInfoData?>>
        get() = liveState

    /**
     * The when has no else branch, so if UserRole is an enum or sealed type, adding a role stops
     * compilation until a builder is chosen for it.
     */
    fun getItemsForType(context: Context, type: UserRole): List<Any> {
        return when (type) {
            UserRole.COACH -> buildCoachItems(context)
            UserRole.COMPLIANCE -> buildComplianceItems(context)
            UserRole.STUDENT_ATHLETE -> buildFenroVanItems(context)
        }
    }

    /**
     * String entries head each group and "" entries separate groups. The School/Club subtitle and
     * the cache size are read when this list is built, so the list must be rebuilt to show a
     * changed preference or cache size.
     */
    private fun buildCoachItems(context: Context): List<Any> {
        return listOf(
            "Default database",
            SettingItem(
                title = "School/Club",
                subTitle = selectedTabName,
                hasNext = true,
                type = InfoAction.SchoolClubPreference
            ),
            "",
            "Manage Exported Contacts",
            SettingItem(
                title = "Delete group",
                status = "Delete",
                type = InfoAction.DeleteGroup
            ),
            "",
            "Support",
            SettingItem(
                title = "support@vendor.example",
                hasNext = true,
                type = InfoAction.SupportEmail
            ),
            SettingItem(
                title = "Walk-through",
                hasNext = true,
                type = InfoAction.WalkThrough
            ),
            SettingItem(
                title = "Privacy policy",
                hasNext = true,
                type = InfoAction.PrivacyPolicy
            ),
            SettingItem(
                title = "Cache file",
                subTitle = getCacheSizeText(context),
                status = "Remove",
                type = InfoAction.CacheFile
            ),
            SettingItem(
                title = "Version",
                subTitle = versionText
            ),
            ""
        )
    }

    /**
     * Same rows as the tail of the coach list, without the default-database and exported-contacts
     * sections.
     */
    private fun buildComplianceItems(context: Context): List<Any> {
        return listOf(
            "Support",
            SettingItem(
                title = "support@vendor.example",
                hasNext = true,
                type = InfoAction.SupportEmail
            ),
            SettingItem(
                title = "Walk-through",
                hasNext = true,
                type = InfoAction.WalkThrough
            ),
            SettingItem(
                title = "Privacy policy",
                hasNext = true,
                type = InfoAction.PrivacyPolicy
            ),
            SettingItem(
                title = "Cache file",
                subTitle = getCacheSizeText(context),
                status = "Remove",
                type = InfoAction.CacheFile
            ),
            SettingItem(
                title = "Version",
                subTitle = versionText
            ),
            ""
        )
    }

    /**
     * Has no walk-through or cache rows, so getCacheSizeText is not called for this role.
     */
    private fun buildFenroVanItems(context: Context): List<Any> {
        return listOf(
            "Support",
            SettingItem(
                title = "support@vendor.example",
                hasNext = true,
                type = InfoAction.SupportEmail
            ),
            SettingItem(
                title = "Privacy policy",
                hasNext = true,
                type = InfoAction.PrivacyPolicy
            ),
            SettingItem(
                title = "Version",
                subTitle = versionText
            ),
            ""
        )
    }

    fun getCacheSizeText(context: Context): String {
        val cacheFileSize = TortaRexFeatureApi.getFeatureApi().getDensity(context)
        // For example, a returned size of 12 formats as "12.00MB".
        return decimalFormat.format(cacheFileSize) + "MB"
    }

    fun loadSettings() {
        // The repository call runs off the main thread, and its result is handed back through
        // postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val data = settings.loadDetails()
            stateHolder.postValue(data)
        }
    }

    /**
     * The liveData block runs when the returned LiveData is observed, and a null from
     * checkAvailability is emitted as false.
     */
    fun queryMatches(queryInfo: String): LiveData<Boolean> = liveData {
        val result = settings.checkAvailability(queryInfo)
        emit(result ?: false)
    }

    fun loadInfoTabs(infoTabs: List<AthleteModels.SelectedField>) {
        viewModelScope.launch(Dispatchers.IO) {
            val firstResult = settings.submitEvaluations(infoTabs)
            // A null submit result posts null, which infoState shows as (false, null), and the
            // details reload is skipped.
            if (firstResult == null) {
                stateHolder.postValue(null)
                return@launch
            }
            // Details are reloaded only after a successful submit, so observers get the refreshed
            // record rather than the submit response.
            val finalResult = settings.loadDetails()
            stateHolder.postValue(finalResult)
        }
    }
}
