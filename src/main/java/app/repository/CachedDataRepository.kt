/*
 * Keeps one user record in memory, built from a string held by the data source and looked up
 * through the converter. reset loads it, isJoined replaces it from a new key and saves that key
 * back, and finish clears both. The getters return parts of the cached record, or null when none
 * is cached.
 */
package app.repository

import app.sports.model.DataHolder
import app.sports.model.ItemDetails
import app.sports.model.ItemLookup
import app.sports.model.PlayerProfile
import app.sports.model.RosterInfo
import app.sports.model.SportData
import app.sports.model.ToggleState
import app.user.AppUserData

@Suppress("MemberVisibilityCanBePrivate")
class CachedDataRepository(
    private val dataConverter: ItemLookup,
    val dataSource: DataHolder<String>
) : DataRepository {
    private var cachedEntry: AppUserData? = null

    override fun reset() {
        val data = dataSource.data
        if (data != null) {
            // findItem is tried on the stored string first, and only if it fails is the same
            // string used as a key for findItemByKey.
            var entry = dataConverter.findItem(data)
            if (entry == null) {
                entry = dataConverter.findItemByKey(data)
                if (entry != null) {
                    // Persist the raw data when the entry carries login info
                    if (entry.loginInfo != null) {
                        dataSource.save(data)
                    }
                }
            }

            cachedEntry = entry
        } else {
            cachedEntry = null
        }
    }

    override fun getStatusFlags(): ToggleState? {
        return cachedEntry?.features
    }

    override fun getPlayerProfile(): PlayerProfile? {
        return cachedEntry?.userInfo
    }

    override fun isJoined(data: String): Boolean {
        // Look up for data entry

        cachedEntry = dataConverter.findItemByKey(data)
        cachedEntry?.sportsInfo?.resetSelectedSport()
        start()

        // This is true only when the key matched an entry that has user info. A key with no match
        // also clears the cache.
        return cachedEntry?.userInfo != null
    }

    override fun getRosterInfo(): RosterInfo? {
        return cachedEntry?.institutionInfo
    }

    override fun getSportData(): SportData? {
        return cachedEntry?.sportsInfo
    }

    override fun finish() {
        dataSource.clear()
        cachedEntry = null
    }

    override fun getItemDetails(): ItemDetails? {
        return cachedEntry?.loginInfo
    }

    override fun start() {
        if (cachedEntry != null) {
            // Replaces the stored data with the key derived from the cached entry. Nothing is
            // written when no entry is cached.
            dataSource.save(dataConverter.keyOf(cachedEntry!!))
        }
    }
}
