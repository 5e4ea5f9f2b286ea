/*
 * Keeps one shared writable SQLite connection for the DAO layer and builds a new DaoSession on it
 * for each lookup of phones and prospects. Every public lookup goes through getDaoSession, which
 * reopens the connection only when none exists or the last one was closed. Phone matching compares
 * encrypted values, so a plain number is encrypted and checked against the stored numbers in
 * several normalized forms before it gives up.
 */
package jumpforward.foundation.database.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager

import java.util.Locale

import jumpforward.foundation.database.dao.DaoMaster
import jumpforward.foundation.database.dao.DaoSession
import jumpforward.foundation.database.dao.Phone
import jumpforward.foundation.database.dao.PhoneDao
import jumpforward.foundation.database.dao.Prospect
import jumpforward.foundation.database.dao.ProspectDao
import jumpforward.foundation.database.encrypt.JFCryptoMiddleware
import jumpforward.foundation.database.encrypt.JFEncryptHelper
import jumpforward.foundation.resources.utils.CommonUtils

import org.apache.commons.collections4.IterableUtils

object JFDBHelper {

    /**
     * Cached across calls and replaced only when it is null or no longer open.
     */
    private var _db: SQLiteDatabase? = null

    private lateinit var helper: JFDaoHelper
    private var daoMaster: DaoMaster? = null

    fun openDB(context: Context): DaoSession {
        return getDaoSession(context)
    }

    private fun getDaoSession(context: Context): DaoSession {
        // A new helper is built on every call, but its writable database is used only when _db
        // needs replacing.
        helper = JFDaoHelper(context, "jumpforward-db", null)
        if (null == _db) {
            _db = helper.writableDatabase
        } else {
            if (!_db!!.isOpen) {
                _db = helper.writableDatabase
            }
        }

        // Each call wraps the current connection in a new DaoMaster, so the connection is shared
        // while every returned session is new.
        daoMaster = DaoMaster(_db)
        return daoMaster!!.newSession()
    }

    fun getPhones(context: Context, number: String?, mTelMgr: TelephonyManager?): List<Phone> {
        return JFCryptoMiddleware.getPhones(context, getDaoSession(context), number, mTelMgr)
    }

    // Tries the raw number first, then progressively normalized forms of it.
    fun findPhone(context: Context, phones: List<Phone>, phoneNumber: String?, telMgr: TelephonyManager?): Phone? {
        var phone = findPhone(phones, phoneNumber)
        var mPhoneNumber = phoneNumber
        if (phone == null) {
            // formatNumber can return null for input it cannot format; then the raw number is
            // kept, and the second lookup repeats the first.
            if (PhoneNumberUtils.formatNumber(mPhoneNumber, Locale.getDefault().country) != null) {
                mPhoneNumber = PhoneNumberUtils.formatNumber(mPhoneNumber, Locale.getDefault().country)
            }
            phone = findPhone(phones, mPhoneNumber)
        }
        if (phone == null) {
            // Each step starts from mPhoneNumber as the earlier steps left it, so stripping
            // applies to the formatCallNumber result, not to the raw input.
            mPhoneNumber = CommonUtils.formatCallNumber(context, mPhoneNumber, telMgr)
            phone = findPhone(phones, mPhoneNumber)
        }
        if (phone == null) {
            val phoneNumberStripped = CommonUtils.stripSeparators(mPhoneNumber, telMgr)
            phone = findPhone(phones, phoneNumberStripped)
        }
        return phone
    }

    private fun findPhone(phones: List<Phone>, number: String?): Phone? {
        val encryptedNumber = JFEncryptHelper.encrypt(number)
        // A phone matches only when encrypting the input gives exactly its stored number; returns
        // null when nothing matches.
        return IterableUtils.find(phones) { phone -> phone.number == encryptedNumber }
    }

    fun getProspect(context: Context, mPhones: List<Phone>): Prospect? {
        // Only the first phone's recruitId is used; an empty list throws
        // IndexOutOfBoundsException.
        val recruitId = mPhones[0].recruitId
        return getProspect(context, recruitId)
    }

    fun getProspect(context: Context, recruitId: Long): Prospect? {
        val prospectDao = getDaoSession(context).prospectDao
        // load returns null when no prospect has that key.
        return prospectDao.load(recruitId)
    }

    fun getProspects(context: Context, recruitId: Int): List<Prospect>? {
        val prospectDao = getDaoSession(context).prospectDao
        // Filters on Id equal to recruitId and sorts the results by Id in ascending order.
        return prospectDao.queryBuilder().where(ProspectDao.Properties.Id.eq(recruitId)).orderAsc(ProspectDao.Properties.Id).list()
    }

    fun getProspectDao(context: Context): ProspectDao {
        return openDB(context).prospectDao
    }

    fun getPhoneDao(context: Context): PhoneDao {
        return openDB(context).phoneDao
    }
}
