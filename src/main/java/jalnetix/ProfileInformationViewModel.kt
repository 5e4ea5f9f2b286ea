/*
 * Supplies information rows to InformationListAdapter and keeps the adapter it creates.
 * createInfoListAdapter must run before loadInfoRows, which rebuilds the rows from the
 * repository's custom fields and notifies that adapter. refreshIfNeeded starts the repository's
 * save observation in viewModelScope and feeds its loading flag into loadingState.
 */
package jalnetix

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope

import jumpforward.feature.tortarex.data.entity.TortaRexCoreEntity
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity

import kotlinx.coroutines.launch

import prospect.profile.SaveProfileRepository

class ProfileInformationViewModel(
    private val profileInformation: SaveProfileRepository,
    private val profileId: Long
) : BaseViewModel(), InformationListAdapter.InformationDataSource {

    /**
     * Reading it before createInfoListAdapter throws UninitializedPropertyAccessException.
     */
    private lateinit var infoListAdapter: InformationListAdapter

    private var infoRows: ArrayList<InformationRowItem>? = null

    var coreEntity: TortaRexCoreEntity? = null

    var loadingState = MutableLiveValue<Boolean>()

    fun getCustomEntity(): TortaRexCustomEntity? = profileInformation.getProfileCustom()

    fun loadInfoRows() {

        profileInformation.run {

            val cardFields = getCustomFields()
            // A null field list leaves the earlier rows in place. Fields with a null title are
            // skipped. Row keys are mapped from the field as follows: position to nameId, pageSize
            // to type, minValue to foreignKeyId, maxValue to tabId, and defaultValue to icon.
            cardFields?.let { rows ->

                infoRows = ArrayList()
                rows.forEach { row ->
                    row.title?.let {
                        infoRows?.add(
                            InformationRowItem(
                                name = it,
                                value = row.subtitle,
                                nameId = row.position,
                                type = row.pageSize,
                                foreignKeyId = row.minValue,
                                tabId = row.maxValue,
                                icon = row.defaultValue ,
                                items = row.items
                            )
                        )
                    }
                }

                infoListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun getCount(): Int = infoRows?.size ?: 0

    /**
     * For example, with three rows, index 3 or -1 returns null.
     */
    override fun getInfoItem(index: Int) = if (getCount() == 0 || index < 0 || index >= getCount()) {
        null
    } else {
        infoRows?.get(index)
    }

    fun refreshIfNeeded(force: Boolean) {
        // Runs when forced, or when no rows are loaded yet (null or empty).
        if (force || infoRows.isNullOrEmpty()) {
            viewModelScope.launch {
                profileInformation.observeProfileSave(
                    { loadingState.setValue(it) }
                )
            }
        }
    }

    fun createInfoListAdapter() = InformationListAdapter(
        dataSource = this,
        recruitId = profileId.toInt(),
        profileCustomGetter = ::getCustomEntity
    ).also {
        infoListAdapter = it
    }
}
