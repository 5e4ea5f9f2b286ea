package jumpforward.foundation.database.encrypt

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager

import java.util.Locale

import jumpforward.foundation.database.dao.DaoSession
import jumpforward.foundation.database.dao.Phone
import jumpforward.foundation.database.dao.PhoneDao
import jumpforward.foundation.resources.utils.CommonUtils

/**
 * Reads phones of the caller-ID database by a plain number: the number's written forms (as given,
 * formatted for the locale, as dialled, without separators) are put in their stored form.
 */
object JFCryptoMiddleware {
    fun getPhones(context: Context, session: DaoSession, number: String?, telMgr: TelephonyManager?): List<Phone> {
        if (number.isNullOrEmpty()) return emptyList()
        val forms = linkedSetOf(number)
        PhoneNumberUtils.formatNumber(number, Locale.getDefault().country)?.let { forms.add(it) }
        if (telMgr != null) {
            CommonUtils.formatCallNumber(context, number, telMgr)?.let { forms.add(it) }
            CommonUtils.stripSeparators(number, telMgr)?.let { forms.add(it) }
        }
        return session.phoneDao.queryBuilder()
            .where(PhoneDao.Properties.Number.`in`(forms.map { JFEncryptHelper.encrypt(it) }))
            .list()
    }
}
