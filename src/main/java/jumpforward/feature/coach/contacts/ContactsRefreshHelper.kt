/*
 * Keeps the local prospect and phone tables in step with the server for users whose type is 8, and
 * asks the user to sync when the data is older than six hours. refreshContactData checks this
 * through isLatestContactData, which reads the LastSuccessSynced timestamp from the BaseData
 * preferences, and then shows a dialog. Choosing No calls executeBackgroundData, which replaces
 * any running BackgroundRefreshTask with a new one. That task runs initiateBackgroundRefresh off
 * the main thread. It downloads prospects and phones for every sport, encrypts contact fields, and
 * rewrites both tables only when every download succeeded. It then records the outcome in
 * preferences and posts a SyncMessageEvent. All state lives in the companion object, so every
 * caller shares it.
 */
package jumpforward.feature.coach.contacts

import active.jfapplicationdata.GlobalAppData
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject

import java.util.Calendar

import jumpforward.feature.coach.api.CoachFeatureApi
import jumpforward.feature.coach.api.model.ProspectsModels
import jumpforward.feature.dashboard.api.DashboardFeatureApi
import jumpforward.foundation.database.dao.Phone
import jumpforward.foundation.database.dao.Prospect
import jumpforward.foundation.database.encrypt.JFEncryptHelper
import jumpforward.foundation.database.helper.JFDBHelper
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.data.NavDrawerEnum

import org.apache.commons.collections4.IterableUtils
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

internal class ContactsRefreshHelper {
    internal companion object {
        /**
         * Only one task reference is kept, shared by every caller. The refresh loop checks this
         * field to see whether it was cancelled.
         */
        private var backgroundTask: BackgroundRefreshTask? = null

        /**
         * A Double, so the elapsed time divides into fractional hours instead of whole hours.
         */
        private const val HOUR_IN_MILLISECOND = 3600000.0
        private const val REFRESH_CONTACTS_EXPIRATION_HOURS = 6

        /**
         * Stops a second dialog from opening while one is showing. Each button handler and the
         * dismiss listener reset it.
         */
        private var isContactSyncShown = false

        fun refreshContactData(context: Context) {
            if (GlobalAppData.getUserType() != 8) return

            val isBackgroundRefreshInProgress = GlobalAppData.getBackgroundRefresh()?.isBackgroundRefreshInProgress ?: false

            // The prompt appears only when three things are true: the data is stale, no background
            // refresh is flagged as running, and no prompt is already open.
            if (!isLatestContactData(context) && !isBackgroundRefreshInProgress && !isContactSyncShown) {
                isContactSyncShown = true

                AlertDialog.Builder(context)
                    .setMessage("The local phone number database hasn't been fully updated. Do you want to manually trigger one synchronization?")
                    .setPositiveButton("Yes") { _, _ ->
                        if (!DashboardFeatureApi.getApi().goToMenu(context, NavDrawerEnum.Settings)) {
                            val intent = Intent()
                            intent.putExtra(CoachFeatureApi.SHOW_SETTINGS, true)

                            (context as Activity).run {
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }

                        isContactSyncShown = false
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        executeBackgroundData(context)

                        dialog.cancel()

                        isContactSyncShown = false
                    }
                    .setOnDismissListener { isContactSyncShown = false }
                    .create()
                    .show()
            }
        }

        fun isLatestContactData(context: Context?): Boolean {
            // A null context counts as stale.
            if (context == null) return false

            val lastSyncedResult = context.getSharedPreferences("BaseData", Context.MODE_PRIVATE)
            // If the app has never synced, the key is missing and -1 is returned. The elapsed time
            // then equals the current epoch milliseconds plus one, far above six hours, so the
            // result is false.
            val lastSyncedDate = lastSyncedResult.getLong("LastSuccessSynced", -1)

            Calendar.getInstance().time.time = lastSyncedDate
            // Example: a sync 5 h ago gives 18,000,000 / 3,600,000 = 5.0, which is within the
            // limit, so true. A sync 6.5 h ago gives 6.5, so false. Exactly 6.0 still counts as
            // fresh.
            val lastSyncedHours = (Calendar.getInstance().time.time - lastSyncedDate) / HOUR_IN_MILLISECOND

            if (lastSyncedHours <= REFRESH_CONTACTS_EXPIRATION_HOURS) {
                return true
            }
            return false
        }

        fun executeBackgroundData(context: Context) {
            // Any unfinished task is cancelled first, so the field only ever points at the newest
            // task.
            stopBackgroundTask()

            backgroundTask = BackgroundRefreshTask()
            backgroundTask!!.execute(context)
        }

        fun stopBackgroundTask() {
            // cancel(true) only sets the cancelled state and interrupts the thread. The refresh
            // loop notices it at the start of the next sport.
            if (backgroundTask != null && backgroundTask!!.status != AsyncTask.Status.FINISHED)
                backgroundTask!!.cancel(true)
        }

        @Suppress("DEPRECATION")
        private fun initiateBackgroundRefresh(context: Context) {
            val lastSyncedResult = context.getSharedPreferences("BaseData", Context.MODE_PRIVATE)
            val editor = lastSyncedResult.edit()
            var isSuccessful = true
            var lastSyncedDate = lastSyncedResult.getLong("LastSuccessSynced", -1)

            // For other user types the method returns before it sets the in-progress flag or
            // touches preferences.
            if (GlobalAppData.getUserType() != 8) {
                return
            }

            val sessionHashKey = GlobalAppData.getSessionHashKey()

            // While this flag is set, refreshContactData does not prompt.
            GlobalAppData.getBackgroundRefresh()?.setBackgroundRefreshInProgress()

            val allProspectsList = ArrayList<Prospect>()
            val allPhonesList = ArrayList<Phone>()

            for (sport in GlobalAppData.getSports()) {
                // A cancelled run returns here without deleting or inserting rows, without writing
                // preferences, and without posting an event.
                if (backgroundTask != null && backgroundTask!!.isCancelled) return

                //sports to get the prospects from
                val sportId = sport.sportId

                // Each sport needs two requests, one for prospects and one for phones. The
                // outcomes share the single isSuccessful flag.
                val prospectsParams = JsonObject().apply {
                    addProperty("SportID", sportId)
                    addProperty("SessionHashKey", sessionHashKey)
                    addProperty("CustomField", "1")
                    addProperty("QueryHSInfo", false)
                }

                val phonesParams = JsonObject().apply {
                    addProperty("SportID", sportId)
                    addProperty("SessionHashKey", sessionHashKey)
                }

                try {
                    JsonApiHelper().get<ProspectsModels.Response>(context, JsonApiRequest("https://api.recruiting.example/Prospects/GetAllProspects", prospectsParams, ProspectsModels.Response::class.java))?.run {
                        for (prospect in data.prospects) {
                            //drop an earlier entry for the same prospect so the latest one is kept
                            val indexProspect = IterableUtils.indexOf(allProspectsList) { item -> item.getId() != null && item.getId() == prospect.recruitId.toLong() }

                            if (indexProspect > -1) allProspectsList.removeAt(indexProspect)

                            val homePhone = prospect.homePhone
                            // A null or empty field is stored as an empty string without
                            // encryption. Only non-empty values go through JFEncryptHelper.
                            var homePhoneEncrypted = ""
                            if (!homePhone.isNullOrEmpty()) {
                                homePhoneEncrypted = JFEncryptHelper.encrypt(homePhone)
                            }

                            val mobilePhone = prospect.mobilePhone
                            var mobilePhoneEncrypted = ""
                            if (!mobilePhone.isNullOrEmpty()) {
                                mobilePhoneEncrypted = JFEncryptHelper.encrypt(mobilePhone)
                            }

                            val preferredEmail = prospect.preferredEmail
                            var preferredEmailEncrypted = ""
                            if (!preferredEmail.isNullOrEmpty()) {
                                preferredEmailEncrypted = JFEncryptHelper.encrypt(preferredEmail)
                            }

                            allProspectsList.add(
                                Prospect(
                                    prospect.recruitId.toLong(),
                                    prospect.headShot,
                                    prospect.firstName,
                                    prospect.lastName,
                                    prospect.highSchoolName,
                                    prospect.highSchoolCity,
                                    prospect.highSchoolState,
                                    prospect.customField,
                                    preferredEmailEncrypted,
                                    homePhoneEncrypted,
                                    mobilePhoneEncrypted,
                                    sportId,
                                    prospect.projectedYear
                                )
                            )
                        }
                    }
                } catch (ex: Exception) {
                    // A failed request for one sport marks the whole run failed, but the loop
                    // still goes on to the remaining sports.
                    isSuccessful = false
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }

                try {
                    JsonApiHelper().get<PhonesModels.Response>(context, JsonApiRequest("https://api.recruiting.example/Prospects/GetAllPhones", phonesParams, PhonesModels.Response::class.java))?.run {
                        for (phone in data.phones) {
                            // Null, empty and whitespace-only numbers are skipped. Phones are not
                            // deduplicated across sports the way prospects are.
                            if (StringUtils.isEmpty(phone.value) || StringUtils.isWhitespace(phone.value))
                                continue

                            val value = JFEncryptHelper.encrypt(phone?.value)
                            val description = phone.description
                            val id = phone.id.toLong()
                            // Every downloaded phone row is written with sync set to 1.
                            val sync = 1

                            allPhonesList.add(
                                Phone(
                                    null,
                                    value,
                                    description,
                                    id,
                                    sync
                                )
                            )
                        }
                    }
                } catch (ex: Exception) {
                    isSuccessful = false
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

            try {
                // Existing rows are deleted only after every download succeeded, and the tables
                // then hold only what was fetched. A failed download keeps the previous rows.
                // Prospects and phones go in as two separate transactions. If the phone insert
                // fails, the prospects stay.
                if (isSuccessful) {
                    // Each table is cleared only when its count is above zero.
                    if (JFDBHelper.openDB(context).prospectDao.count() > 0)
                        JFDBHelper.openDB(context).prospectDao.deleteAll()

                    if (JFDBHelper.openDB(context).phoneDao.count() > 0)
                        JFDBHelper.openDB(context).phoneDao.deleteAll()

                    JFDBHelper.openDB(context).clear()

                    JFDBHelper.openDB(context).prospectDao.insertInTx(allProspectsList)
                    JFDBHelper.openDB(context).phoneDao.insertInTx(allPhonesList)
                }
            } catch (ex: Exception) {
                // A database error counts as a failed run, so the stored timestamp stays as it
                // was.
                isSuccessful = false
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

            // LastSyncedResult records the outcome of every run. LastSuccessSynced advances only
            // on success, so after a failed run isLatestContactData still measures from the last
            // good sync and the prompt can return.
            editor.putBoolean("LastSyncedResult", isSuccessful)
            if (isSuccessful) {
                lastSyncedDate = Calendar.getInstance().time.time
                editor.putLong("LastSuccessSynced", lastSyncedDate)
            }
            editor.apply()

            // Reached on both success and failure, so a finished run always clears the flag that
            // suppresses the prompt.
            GlobalAppData.getBackgroundRefresh()?.setBackgroundRefreshNotInProgress()

            // On failure the event carries the previous success time, or -1 if the app has never
            // synced.
            EventBus.getDefault().post(SyncMessageEvent(isSuccessful, lastSyncedDate))
        }
    }

    /**
     * Only the first Context argument is used, and it must not be null because the `!!` throws.
     * The task holds that context until the refresh returns.
     */
    private class BackgroundRefreshTask: AsyncTask<Context, Void, Void>() {
        @SuppressLint("StaticFieldLeak")
        override fun doInBackground(vararg params: Context?): Void? {
            initiateBackgroundRefresh(params[0]!!)
            return null
        }
    }
}
