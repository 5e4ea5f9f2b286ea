/*
 * Loads a recruit's compliance overview through ComplianceRepository and exposes pieces of it to
 * the UI as computed properties. It also acts as the ProfileDataSource for the NLI list.
 * loadCompliance stores the repository result in overallResponse and updates loading.
 * createAdapter must run before buildNliItems, which turns the NLI section into display rows and
 * refreshes that adapter. Every getter reads overallResponse fresh, so each one reports null or
 * false until a load has finished.
 */
package app.compliance

import android.annotation.SuppressLint

import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope

import app.compliance.ProfileListAdapter.ProfileDataSource

import app.util.DateFormatter

import jumpforward.feature.tortarex.data.entity.ContactEvaluationEntity
import jumpforward.feature.tortarex.data.entity.GetComplianceOverallResponseEntity

import kotlinx.coroutines.launch

import prospect.profile.ComplianceRepository

import tortarex.model.PeriodType
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TortaRexViewModel
constructor(
   private val profileCompliance: ComplianceRepository,
    val profileId : Long
) : BaseViewModel(), ProfileDataSource {

    // This holds the second element of the repository's pair and is replaced on every load.
    private var overallResponse: GetComplianceOverallResponseEntity? = null
    /* ui wiring */
    val loading = MutableLiveValue<Boolean>()

    /* communication tracking */

    // retrieve the section calendar period type if available
    val sectionCalendarPeriod: PeriodType?
        get() {
            // The result is null when there is no response or no contact-evaluation section;
            // otherwise the section's CalendarPeriodType code is converted with
            // PeriodType.fromCode.
            return overallResponse?.SectionOfContactEval?.let { section: ContactEvaluationEntity ->
                PeriodType.fromCode(section.CalendarPeriodType)
            }
        }

    // retrieve the opportunities data
    val opportunitiesUsage: Triple<String, Boolean, String>?
        get() {
            var result: Triple<String, Boolean, String>? = null
            // For example, OpportunitiesTotal 5 and NumberAllowed 5 give "5/5" with true, while 3
            // and 5 give "3/5" with false.
            overallResponse?.SectionOfContactEval?.let { section: ContactEvaluationEntity ->
                result = Triple(
                    "${section.OpportunitiesTotal}/${section.NumberAllowed}", // formatted string
                    section.OpportunitiesTotal >= section.NumberAllowed, // limit reached
                    "Recruiting opportunities used" // label
                )
            }
            return result
        }

    val contactsLogged: String?
        get() {
            return overallResponse?.SectionOfContactEval?.ContactsLogged
        }

    val isContactViolation: Boolean
        get() {
            // The chain falls back to false when the response, the section, the rule model or the
            // flag is missing.
            return overallResponse?.SectionOfContactEval?.RecruitComplianceContactRuleResponseModel?.ContactViolation?: false
        }

    val evaluationsLogged: String?
        get() {
            return overallResponse?.SectionOfContactEval?.EvaluationsLogged
        }

    val isEvaluationViolation: Boolean
        get() {
            return overallResponse?.SectionOfContactEval?.RecruitComplianceEvaluationRuleResponseModel?.EvaluationViolation?: false
        }

    val emailsLogged: String?
        get() {
            return overallResponse?.SectionOfContactEval?.EmailsLogged
        }

    val phoneCallsLogged: String?
        get() {
            return overallResponse?.SectionOfContactEval?.PhoneCallsLogged
        }

    val textsLogged: String?
        get() {
            return overallResponse?.SectionOfContactEval?.TextsLogged
        }

    val ticketRequestsLogged: String?
        get() {
            return overallResponse?.SectionOfContactEval?.TicketRequestsLogged
        }

    /* data source items */
    private var items: ArrayList<RecruitFieldDisplayData>? = null

    /* data source count */
    override val count: Int
        get() = items?.size?: 0

    /* data source item  */
    override fun getItem(position: Int): RecruitFieldDisplayData? {
        // A position at or past the end, or a list not built yet, yields null, which the adapter
        // shows as a divider.
        return items?.let { list -> if (position < list.size) list[position] else null }
    }

    /* adapter */
    private lateinit var nliListAdapter: ProfileListAdapter
    // Each call builds a new adapter and replaces the stored one, so buildNliItems only notifies
    // the adapter created last.
    fun createAdapter() : ProfileListAdapter {
        nliListAdapter = ProfileListAdapter(this)
        return nliListAdapter
    }

    /* util */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

    // The input is parsed with the fixed-locale pattern yyyy-MM-dd'T'HH:mm:ss and shown as
    // MM/dd/yyyy. A null input, or a parse that returns no date, gives a null display value.
    private fun formatDate(isoDate: String?): String? {
        var formattedDate: String? = null
        isoDate?.let { strDate : String ->
            isoDateFormat.parse(strDate)?.let { date : Date ->
                formattedDate = DateFormatter().format("MM/dd/yyyy", date)
            }
        }
        return formattedDate
    }

    /* methods */
    @SuppressLint("NotifyDataSetChanged")
    fun buildNliItems() {
        val section: GetComplianceOverallResponseEntity? = overallResponse
        section?.let {
            // Without an NLI section the method returns before replacing items, so the previous
            // rows and count stay in place.
            val nliData = section.SectionOfNLI ?: return
            // if data is available, set the rows to be available

            items = ArrayList()

            // The list holds 13 rows: a title, six form dates, a divider, a title, an explanatory
            // description, the SIR and NLI dates, and a final divider.
            items?.add(RecruitFieldDisplayData(
                label = "Important NLI form dates",
                type= ProfileFieldType.Title
            ))

            items?.add(RecruitFieldDisplayData(
                label = "Date sent to prospect",
                value = formatDate(nliData.DateSentToProspect),
                type= ProfileFieldType.Text
            ))
            items?.add(RecruitFieldDisplayData(
                label = "Date signed by prospect",
                value = formatDate(nliData.DateSignedByProspect),
                type= ProfileFieldType.Text
            ))
            items?.add(RecruitFieldDisplayData(
                label = "Date received from prospect",
                value = formatDate(nliData.DateReceivedFromProspect),
                type= ProfileFieldType.Text
            ))
            items?.add(RecruitFieldDisplayData(
                label = "Date sent to compliance",
                value = formatDate(nliData.DateSentToCompliance),
                type= ProfileFieldType.Text
            ))
            items?.add(RecruitFieldDisplayData(
                label = "Date approved by compliance",
                value = formatDate(nliData.DateApprovedByCompliance),
                type= ProfileFieldType.Text
            ))
            items?.add(RecruitFieldDisplayData(
                label = "Date sent to conference office",
                value = formatDate(nliData.DateSentToConferenceOffice),
                type= ProfileFieldType.Text)
            )
            // The same divider instance is added twice, once after the form dates and once at the
            // end.
            val divider = RecruitFieldDisplayData(label = "", type= ProfileFieldType.Divider)
            items?.add(divider)
            items?.add(RecruitFieldDisplayData(
                label = "Valid NLI/SIR designation",
                type= ProfileFieldType.Title
            ))
            items?.add(RecruitFieldDisplayData(
                label =
                "If a date is listed below the appropriate NCAA communication rules will be applied." +
                        " (Including PSA & parent signature within the applicable signing period)",
                type= ProfileFieldType.Other
            ))
            items?.add(RecruitFieldDisplayData(
                label = "SIR date",
                value = formatDate(nliData.SIRDate),
                type= ProfileFieldType.Text
            ))
            items?.add(RecruitFieldDisplayData(
                label = "NLI date",
                value = formatDate(nliData.NLIDate),
                type= ProfileFieldType.Text
            ))
            items?.add(divider)
          // This line throws if createAdapter has not been called yet, because nliListAdapter is
          // lateinit.
          nliListAdapter.notifyDataSetChanged()
        }
    }

    // The method only stores the response; callers must call buildNliItems after it finishes for
    // the list to reflect the new data.
    fun loadCompliance() {
        viewModelScope.launch {
            val complianceResponse = profileCompliance.getComplianceOverall()
            this@TortaRexViewModel.overallResponse = complianceResponse.second
            // The loading value is set from the first element of the repository's pair, after
            // overallResponse is assigned.
            loading.setValue(complianceResponse.first)
        }

    }

}
