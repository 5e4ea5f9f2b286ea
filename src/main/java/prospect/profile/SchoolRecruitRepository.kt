/*
 * Loads one recruit's school profile from a remote service and turns it into display rows for the
 * school, its staff members and its notes; it also searches schools and saves a recruit's previous
 * school. getSchoolsAndOptions caches the returned entity in recruitSchool, which getSchool and
 * getPreviousSchool read, so those two return null until a load has returned Data. Each network
 * method builds its request body from params (session key, sport and, where needed, recruit) and
 * hands back a success flag together with its data.
 */
package prospect.profile

import app.prospect.remote.SchoolService
import app.util.DateFormatter
import session.SessionStore
import jumpforward.feature.tortarex.data.entity.GetTortaRexSchoolRequestBody
import jumpforward.feature.tortarex.data.entity.GetSchoolListRequestBody
import jumpforward.feature.tortarex.data.entity.Member
import jumpforward.feature.tortarex.data.entity.PreviousSchool
import jumpforward.feature.tortarex.data.entity.RecruitSchoolEntity
import jumpforward.feature.tortarex.data.entity.School
import jumpforward.feature.tortarex.data.entity.SchoolNote
import jumpforward.feature.tortarex.data.entity.UpdateRecruitHighSchoolRequestBody
import jumpforward.feature.tortarex.data.entity.ValueTextOption
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import notes.NoteRowItem
import tortarex.model.ProfileFieldType
import tortarex.model.RecruitFieldDisplayData
import tortarex.model.StaffRole
import tortarex.model.TortaRexParams

class SchoolRecruitRepository(
    private val repository: SchoolService,
    private val params: TortaRexParams
) : SchoolRepository {

    /**
     * Set only when a response carries Data and never cleared, so a later load without Data leaves
     * the earlier school in place for getSchool and getPreviousSchool.
     */
    private var recruitSchool: RecruitSchoolEntity? = null

    override fun getSchool(): School? = recruitSchool?.School

    /**
     * Result is Triple(success, school rows, Pair(member rows, note rows)); all three lists stay
     * null when the response or its Data is null.
     */
    override suspend fun getSchoolsAndOptions(): Triple<Boolean, List<RecruitFieldDisplayData>?, Pair<List<RecruitFieldDisplayData>?, List<NoteRowItem>?>> {
        val request = GetTortaRexSchoolRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId,
            InstitutionId = SessionStore.orgId,
            AcademicYearId = SessionStore.academicYearId
        )
        val response = repository.getTortaRexSchool(request)
        // Either a true success flag or non-null Data counts as success, so a response with Data
        // and a false flag still reports true, unlike searchSchools, which checks only the flag.
        val success = response?.SuccessInfo?.success == true || response?.Data != null
        var fields: List<RecruitFieldDisplayData>? = null
        var memberFields: List<RecruitFieldDisplayData>? = null
        var notes: List<NoteRowItem>? = null

        // The cache and all three row lists are set together, only from a response that has Data.
        response?.Data?.let { school ->
            recruitSchool = school
            fields = buildSchoolFields(
                school = school.School,
                previousSchools = school.PreviusSchools,
                recruitingCoachId = school.RecruitingCoachId,
                recruitingCoaches = school.RecruitingCoaches
            )
            memberFields = buildMemberFields(school.Members)
            notes = buildNoteItems(school.SchoolNotes)
        }
        return Triple(success, fields, Pair(memberFields, notes))
    }

    /**
     * Returns the matches as options keyed by SchoolId text.
     */
    override suspend fun searchSchools(query: String): Pair<Boolean, List<FormFieldOptionEntity>?> {
        val request = GetSchoolListRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            Filter = query
        )
        val response = repository.getSchoolList(request)
        var schools: List<FormFieldOptionEntity>? = null
        response?.Data?.let { jumpforwardSchools ->
            schools = jumpforwardSchools.map { s ->
                val title = listOfNotNull(s.SchoolName, s.City, s.State).joinToString(", ")
                FormFieldOptionEntity(key = s.SchoolId.toString(), value = title)
            }
        }
        // Based on the flag alone, so schools can be non-null while success is false.
        val success = response?.SuccessInfo?.success == true
        return Pair(success, schools)
    }

    override fun getPreviousSchool(schoolId: Int): PreviousSchool? {
        // Null when nothing is cached or no previous school has this id; with duplicate ids the
        // first in list order wins.
        return recruitSchool?.PreviusSchools?.find { it.SchoolId == schoolId }
    }

    override suspend fun savePreviousSchool(schoolId: Int, isCurrent: Boolean): Pair<Boolean, String> {
        val request = UpdateRecruitHighSchoolRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportId = params.SportID,
            RecruitId = params.RecruitId,
            HighSchoolId = schoolId,
            IsCurrent = isCurrent
        )
        val response = repository.updateRecruitHighSchool(request)
        // Both the success flag and a Data value of exactly true are needed; a null Data fails.
        val success = response?.SuccessInfo?.success == true && response.Data == true
        // The message is returned whatever the outcome, and is empty when the response or its
        // message is missing.
        val error = response?.SuccessInfo?.message ?: ""
        return Pair(success, error)
    }

    /**
     * Returns an empty list when school is null, even if previous schools or a coach exist. Rows
     * run header, type, phone, fax, address, previous schools, then recruiting coach.
     */
    private fun buildSchoolFields(
        school: School?,
        previousSchools: List<PreviousSchool>?,
        recruitingCoachId: Int?,
        recruitingCoaches: List<ValueTextOption>?
    ): List<RecruitFieldDisplayData> {
        return mutableListOf<RecruitFieldDisplayData>().apply {
            if (school != null) {
                // The header row is disabled and carries the SchoolId as its id.
                add(RecruitFieldDisplayData(label = school.SchoolName ?: "", enable = false, type = ProfileFieldType.Header, id = school.SchoolId))
                add(RecruitFieldDisplayData(label = "Type", value = school.SchoolTypeName, type = ProfileFieldType.Text))
                add(RecruitFieldDisplayData(label = "Phone", type = ProfileFieldType.Phone, value = school.Phone))
                add(RecruitFieldDisplayData(label = "Fax", value = school.Fax, type = ProfileFieldType.Text))
                add(RecruitFieldDisplayData(label = "Address", type = ProfileFieldType.Address, value = formatAddress(
                    school.AddressLine1, school.AddressLine2, school.AddressLine3,
                    school.State, school.City, school.PostalCode
                )))
                addAll(buildPreviousSchoolFields(previousSchools))
                add(RecruitFieldDisplayData(
                    label = "Recruiting coach",
                    value = findCoachName(recruitingCoachId, recruitingCoaches),
                    type = ProfileFieldType.Text
                ))
            }
        }
    }

    /**
     * Each member whose MemberType StaffRole.fromRank maps to a role yields seven rows: a role
     * title followed by six contact rows; members with an unmapped type are skipped entirely.
     */
    private fun buildMemberFields(members: List<Member>?): List<RecruitFieldDisplayData> {
        return mutableListOf<RecruitFieldDisplayData>().apply {
            if (members != null) {
                // sortedWith is stable, so members with equal MemberType keep the order the server
                // sent.
                val sortedMembers: List<Member> = members.sortedWith(MemberTypeComparator())
                sortedMembers.forEach {
                    val memberType = StaffRole.fromRank(it.MemberType)
                    if (memberType != null) {
                        add(RecruitFieldDisplayData(label = memberType.title, type = ProfileFieldType.Title))
                        add(RecruitFieldDisplayData(label = "First name", value = it.FirstName, type = ProfileFieldType.Text))
                        add(RecruitFieldDisplayData(label = "Last name", value = it.LastName, type = ProfileFieldType.Text))
                        add(RecruitFieldDisplayData(label = "Office phone", type = ProfileFieldType.Phone, value = it.OfficePhone))
                        add(RecruitFieldDisplayData(label = "Home phone", type = ProfileFieldType.Phone, value = it.HomePhone))
                        add(RecruitFieldDisplayData(label = "Mobile phone", type = ProfileFieldType.Phone, value = it.MobilePhone))
                        add(RecruitFieldDisplayData(label = "Email", type = ProfileFieldType.Email, value = it.Email))
                    }
                }
            }
        }
    }

    private fun buildNoteItems(notes: List<SchoolNote>?): List<NoteRowItem> {
        return mutableListOf<NoteRowItem>().apply {
            if (notes != null) {
                notes.forEach {
                    // The first run of digits in the created date is taken as the timestamp
                    val timestamp = Regex("\\d+").find(it.CreatedDate ?: "")?.value?.toLong() ?: 0L
                    // For "/Date(86400000)/" the digits give 86400000 ms, one day after the epoch.
                    // A minus sign is not matched, and a run longer than Long can hold makes
                    // toLong throw NumberFormatException. A missing date, no digits or zero yields
                    // a null date.
                    val date = if (timestamp > 0) {
                        DateFormatter().format("MM/dd/yyyy", java.util.Date(timestamp))
                    } else {
                        null
                    }
                    // The same formatted date is used for both created and obtained dates.
                    add(
                        NoteRowItem(
                            noteId = it.HighSchoolNoteId.toLong(),
                            0,
                            userName = it.Author ?: "",
                            createdDate = date,
                            obtainedDate = date,
                            null,
                            note = it.Note
                        )
                    )
                }
            }
        }
    }

    /**
     * A null or empty list gives one placeholder row named "Previous school" with a blank label.
     * Otherwise there is one row per school labelled from "1", and only the first carries the name
     * heading.
     */
    private fun buildPreviousSchoolFields(schools: List<PreviousSchool>?): List<RecruitFieldDisplayData> {
        return mutableListOf<RecruitFieldDisplayData>().apply {
            if (schools.isNullOrEmpty()) {
                add(
                    RecruitFieldDisplayData(
                        name = "Previous school",
                        label = "",
                        type = ProfileFieldType.Other
                    )
                )
            } else {
                schools.forEachIndexed { index, previousSchool ->
                    add(
                        RecruitFieldDisplayData(
                            name = if (index == 0) "Previous school" else null,
                            label = (index + 1).toString(),
                            value = "${previousSchool.SchoolName}, ${previousSchool.State}",
                            type = ProfileFieldType.Other,
                            id = previousSchool.SchoolId
                        )
                    )
                }
            }
        }
    }

    private fun formatAddress(
        line1: String?,
        line2: String?,
        line3: String?,
        state: String?,
        city: String?,
        postalCode: String?
    ): String {
        // Parts are joined from line1 down to line3, then city. Blank parts are dropped. For line1
        // "12 Main St", city "Springfield", state "IL" and postal code "62701", the result is "12
        // Main St, Springfield, IL 62701". When every part is blank, the result is "".
        val address = listOf(line1, line2, line3, city).filter { !it.isNullOrBlank() }
        // State and postal code are joined with a space, so state "IL" and a blank postal code
        // give "IL".
        val location = listOf(state, postalCode).filter { !it.isNullOrBlank() }.joinToString(" ")
        // This filter drops the location part when both state and postal code are blank, so no
        // trailing comma appears.
        return (address + location).filter { !it.isNullOrBlank() }.joinToString(", ")
    }

    private fun findCoachName(id: Int?, options: List<ValueTextOption>?): String? {
        // The option's value is compared with the id as text; a null id matches only an option
        // whose value is null. Returns null when there are no options or no match.
        return options?.firstOrNull { it.value == id?.toString() }?.let { it.text as String }
    }

    private class MemberTypeComparator : Comparator<Member> {
        override fun compare(o1: Member, o2: Member): Int {
            // Ascending by MemberType; compareValues puts a null MemberType before any value.
            return compareValues(o1.MemberType, o2.MemberType)
        }
    }
}
