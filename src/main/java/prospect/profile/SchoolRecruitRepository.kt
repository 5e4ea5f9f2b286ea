package prospect.profile

import app.prospect.remote.ProspectRecruitApi
import app.util.DateFormatter
import paging.PagingConfig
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
import notes.SchoolNoteItem
import tortarex.model.FieldType
import tortarex.model.FormField
import tortarex.model.MemberType
import tortarex.model.ProspectParams

class SchoolRecruitRepository(
    private val repository: ProspectRecruitApi,
    private val params: ProspectParams
) : SchoolRepository {

    /**
     * Holds the last school loaded by getSchoolsAndOptions. It stays null until a response carries
     * data.
     */
    private var recruitSchool: RecruitSchoolEntity? = null

    override fun getSchool(): School? = recruitSchool?.school

    override suspend fun getSchoolsAndOptions(): Triple<Boolean, List<FormField>?, Pair<List<FormField>?, List<SchoolNoteItem>?>> {
        val request = GetTortaRexSchoolRequestBody(
            sessionHashKey = params.sessionHashKey,
            sportId = params.sportId,
            highSchoolId = params.recruitId,
            pageIndex = PagingConfig.pageIndex(),
            pageSize = PagingConfig.pageSize()
        )
        val response = repository.getTortaRexSchool(request)
        // Success if the flag is set or if data came back at all, so a payload without a success
        // flag still counts as loaded.
        val success = response?.successInfo?.success == true || response?.data != null
        var fields: List<FormField>? = null
        var memberFields: List<FormField>? = null
        var notes: List<SchoolNoteItem>? = null

        // The cached school is replaced only when data arrives. A failed call keeps the earlier
        // cache for getSchool and getPreviousSchool.
        response?.data?.let { school ->
            recruitSchool = school
            fields = buildSchoolFields(
                school = school.school,
                previousSchools = school.previusSchools,
                recruitingCoachId = school.recruitingCoachId,
                recruitingCoaches = school.recruitingCoaches
            )
            memberFields = buildMemberFields(school.members)
            notes = buildNoteItems(school.schoolNotes)
        }
        // With no data, fields, member fields and notes stay null rather than empty lists.
        return Triple(success, fields, Pair(memberFields, notes))
    }

    override suspend fun searchSchools(query: String): Pair<Boolean, List<FormFieldOptionEntity>?> {
        val request = GetSchoolListRequestBody(
            sessionHashKey = params.sessionHashKey,
            sportId = params.sportId,
            name = query
        )
        val response = repository.getSchoolList(request)
        var schools: List<FormFieldOptionEntity>? = null
        response?.data?.let { jumpforwardSchools ->
            schools = jumpforwardSchools.map { s ->
                val title = listOfNotNull(s.schoolName, s.city, s.state).joinToString(", ")
                FormFieldOptionEntity(value = s.schoolId.toString(), text = title)
            }
        }
        // Only the response flag counts here. Schools may be returned even when this is false.
        val success = response?.successInfo?.success == true
        return Pair(success, schools)
    }

    override fun getPreviousSchool(schoolId: Int): PreviousSchool? {
        return recruitSchool?.previusSchools?.find { it.schoolId == schoolId }
    }

    override suspend fun savePreviousSchool(schoolId: Int, isCurrent: Boolean): Pair<Boolean, String> {
        val request = UpdateRecruitHighSchoolRequestBody(
            sessionHashKey = params.sessionHashKey,
            sportId = params.sportId,
            highSchoolId = params.recruitId,
            previusSchoolId = schoolId,
            isTransfer = isCurrent
        )
        val response = repository.updateRecruitHighSchool(request)
        // Saving succeeds only when the flag is set and the data field is exactly true. A missing
        // message yields an empty error string.
        val success = response?.successInfo?.success == true && response.data == true
        val error = response?.successInfo?.message ?: ""
        return Pair(success, error)
    }

    private fun buildSchoolFields(
        school: School?,
        previousSchools: List<PreviousSchool>?,
        recruitingCoachId: Int?,
        recruitingCoaches: List<ValueTextOption>?
    ): List<FormField> {
        return mutableListOf<FormField>().apply {
            // A null school gives an empty list, so no previous-school or coach rows are shown
            // either.
            if (school != null) {
                // The header row is read-only and carries the school id.
                add(FormField(title = school.schoolName ?: "", isEditable = false, fieldType = FieldType.Header, id = school.schoolId))
                add(FormField(title = "Type", value = school.schoolTypeName, fieldType = FieldType.Text))
                add(FormField(title = "Phone", fieldType = FieldType.Phone, value = school.phone))
                add(FormField(title = "Fax", value = school.fax, fieldType = FieldType.Text))
                add(FormField(title = "Address", fieldType = FieldType.Address, value = formatAddress(
                    school.addressLine1, school.addressLine2, school.addressLine3,
                    school.state, school.city, school.postalCode
                )))
                addAll(buildPreviousSchoolFields(previousSchools))
                add(FormField(
                    title = "Recruiting coach",
                    value = findCoachName(recruitingCoachId, recruitingCoaches),
                    fieldType = FieldType.Text
                ))
            }
        }
    }

    private fun buildMemberFields(members: List<Member>?): List<FormField> {
        return mutableListOf<FormField>().apply {
            if (members != null) {
                // Members are ordered by their memberType value, ascending. A null memberType
                // sorts first.
                val sortedMembers: List<Member> = members.sortedWith(MemberTypeComparator())
                sortedMembers.forEach {
                    val memberType = MemberType.find(it.memberType)
                    // Members whose type MemberType.find does not recognise are left out entirely,
                    // including their contact rows.
                    if (memberType != null) {
                        add(FormField(title = memberType.titleId, fieldType = FieldType.Title))
                        add(FormField(title = "First name", value = it.firstName, fieldType = FieldType.Text))
                        add(FormField(title = "Last name", value = it.lastName, fieldType = FieldType.Text))
                        add(FormField(title = "Office phone", fieldType = FieldType.Phone, value = it.officePhone))
                        add(FormField(title = "Home phone", fieldType = FieldType.Phone, value = it.homePhone))
                        add(FormField(title = "Mobile phone", fieldType = FieldType.Phone, value = it.mobilePhone))
                        add(FormField(title = "Email", fieldType = FieldType.Email, value = it.email))
                    }
                }
            }
        }
    }

    private fun buildNoteItems(notes: List<SchoolNote>?): List<SchoolNoteItem> {
        return mutableListOf<SchoolNoteItem>().apply {
            if (notes != null) {
                notes.forEach {
                    // The first run of digits in the created date is taken as the timestamp
                    val timestamp = Regex("\\d+").find(it.createdDate ?: "")?.value?.toLong() ?: 0L
                    // A null created date, or one with no digits, gives a timestamp of 0 and so a
                    // null date. For "note 123 at 456" the timestamp would be 123.
                    val date = if (timestamp > 0) {
                        DateFormatter().format("MM/dd/YYYY", timestamp)
                    } else {
                        null
                    }
                    add(
                        SchoolNoteItem(
                            id = it.highSchoolNoteId,
                            0,
                            author = it.author ?: "",
                            createdDate = date,
                            modifiedDate = date,
                            null,
                            note = it.note
                        )
                    )
                }
            }
        }
    }

    private fun buildPreviousSchoolFields(schools: List<PreviousSchool>?): List<FormField> {
        return mutableListOf<FormField>().apply {
            // A null or empty list still yields one headed row, so the section always appears.
            if (schools.isNullOrEmpty()) {
                add(
                    FormField(
                        header = "Previous school",
                        title = "",
                        fieldType = FieldType.Other
                    )
                )
            } else {
                // Only the first row carries the section header. Row titles count from 1.
                schools.forEachIndexed { index, previousSchool ->
                    add(
                        FormField(
                            header = if (index == 0) "Previous school" else null,
                            title = (index + 1).toString(),
                            value = "${previousSchool.schoolName}, ${previousSchool.state}",
                            fieldType = FieldType.Other,
                            id = previousSchool.schoolId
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
        // Parts are joined from line3 up to line1, then city. Blank parts are dropped. For line1
        // "12 Main St", city "Springfield", state "IL" and postal code "62701", the result is "12
        // Main St, Springfield, IL 62701". When every part is blank, the result is "".
        val address = listOf(line3, line2, line1, city).filter { !it.isNullOrBlank() }
        val location = listOf(state, postalCode).filter { !it.isNullOrBlank() }.joinToString(" ")
        return (address + location).joinToString(", ")
    }

    private fun findCoachName(id: Int?, options: List<ValueTextOption>?): String? {
        // Options are matched by comparing their value with the coach id as a string. The result
        // is null when there is no match or no options.
        return options?.firstOrNull { it.value == id?.toString() }?.let { it.text as String }
    }

    private class MemberTypeComparator : Comparator<Member> {
        override fun compare(o1: Member, o2: Member): Int {
            return compareValues(o1.memberType, o2.memberType)
        }
    }
}
