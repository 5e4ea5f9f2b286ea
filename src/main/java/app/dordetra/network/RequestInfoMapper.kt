/*
 * Copies edited form entries back into a RequestInfoData that it mutates in place. populate runs
 * five passes in a fixed order: basic info, visit info, student host, field passes and guests.
 * Each pass walks its own list and writes the matching fields on the shared data object. Entries
 * that are not visible are skipped, and any type a pass does not handle falls into an empty
 * branch, so those fields keep whatever value data already had. Free text is trimmed, picked
 * options store the entry's id, and visit choices store its key.
 */
package app.dordetra.network

import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.FieldPass
import jumpforward.feature.dordetra.domain.models.GuestEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoData
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity

class RequestInfoMapper {
    private fun populateBasicInfo(
        basicInfoEntities: List<InfoEntity>,
        data: RequestInfoData
    ) {

        for (entity in basicInfoEntities) {
            if (!entity.visible) {
                continue
            }

            when (entity.type) {
                // Selections copy the entry's id; the high school also keeps its shown value as
                // the name, without trimming.
                EntityType.CoachType -> data.coachType = entity.id
                EntityType.HighSchoolName -> {
                    data.highSchoolId = entity.id
                    data.highSchoolName = entity.value
                }

                // The safe call keeps a null value null, so trim never runs on a missing value.
                EntityType.ClubName -> data.clubName = entity.value?.trim()
                EntityType.GradYear -> {
                    // The picked option's key, as for State; value is only the shown text.
                    data.gradYear = entity.id
                }

                EntityType.FirstName -> data.firstName = entity.value?.trim()
                EntityType.LastName -> data.lastName = entity.value?.trim()
                EntityType.Email -> data.email = entity.value?.trim()
                EntityType.MobilePhone -> data.mobilePhone = entity.value?.trim()
                EntityType.Address -> data.address = entity.value?.trim()
                EntityType.City -> data.city = entity.value?.trim()
                EntityType.State -> data.stateId = entity.id
                EntityType.PostalCode -> data.postalCode = entity.value?.trim()
                EntityType.ParentNames -> data.parentNames = entity.value?.trim()
                EntityType.ParentPhones -> data.parentPhones = entity.value?.trim()
                EntityType.CustomQuestion -> {
                    // If customQuestions is null, the !! throws; if no question has this id, first
                    // throws. Every visible CustomQuestion entry must therefore match a question
                    // already present in data.
                    val customQuestion =
                        data.customQuestions!!.first { it.questionId == entity.id }
                    customQuestion.answer = entity.value?.trim()
                }

                EntityType.Position -> data.position = entity.value?.trim()
                else -> {}
            }
        }
    }

    private fun populateVisitInfo(
        visitInfoEntities: List<InfoEntity>,
        data: RequestInfoData
    ) {
        if (visitInfoEntities.isEmpty()) {
            return
        }

        for (entity in visitInfoEntities) {
            if (!entity.visible) {
                continue
            }

            when (entity.type) {
                // VisitType and NonTraditionalFamily take the entry's key rather than its value,
                // and Parking takes the checked flag.
                EntityType.VisitType -> data.officialVisit = entity.key
                EntityType.Parking -> data.parking = entity.checked
                EntityType.Notes -> data.notes = entity.value?.trim()
                EntityType.NonTraditionalFamily -> data.nonTraditionalFamily = entity.key
                else -> {}
            }
        }
    }

    private fun populateStudentHost(
        studentHostEntities: List<InfoEntity>,
        data: RequestInfoData
    ) {
        if (studentHostEntities.isEmpty()) {
            return
        }

        for (entity in studentHostEntities) {
            if (!entity.visible) {
                continue
            }

            when (entity.type) {
                // An empty value becomes null instead of an empty string, but a value made only of
                // spaces passes takeIf and trims to an empty string.
                EntityType.StudentHost -> data.studentHost = entity.value?.takeIf { it.isNotEmpty() }?.trim()
                EntityType.IncludeTicket -> data.setStudentHost(entity.checked)
                else -> {}
            }
        }
    }

    private fun populateFieldPasses(
        fieldPassEntities: List<InfoEntity>,
        data: RequestInfoData
    ) {
        if (fieldPassEntities.isEmpty()) {
            return
        }

        // Set once a StudentHostFieldPass entry has been seen; every FieldPass entry after it then
        // shifts its position down by one more.
        var shouldSkip = false

        fieldPassEntities.forEachIndexed { index, entity ->
            if (!entity.visible) {
                return@forEachIndexed
            }

            when (entity.type) {
                EntityType.SelfFieldPass -> data.fieldPassNeeded = entity.checked
                EntityType.FieldPass -> {
                    // Entries are counted across the whole list, hidden ones included, with one
                    // leading entry subtracted. For example, [SelfFieldPass, StudentHostFieldPass,
                    // FieldPass, FieldPass] maps indexes 2 and 3 to passes 0 and 1.
                    var passIndex = index - 1
                    if (shouldSkip) {
                        passIndex -= 1
                    }

                    // A position inside the list updates the existing pass. Any other position
                    // appends a new pass with guest id 0. If fieldPasses is null, the !! throws
                    // here before the append is reached.
                    if (passIndex >= 0 && passIndex < data.fieldPasses!!.size) {
                        val fieldPass = data.fieldPasses!![passIndex]
                        fieldPass.name = entity.label
                        fieldPass.fieldPassNeeded = entity.checked
                    } else {
                        val fieldPass = FieldPass().apply {
                            this.compTicketRequestGuestId = 0
                            this.fieldPassNeeded = entity.checked
                            this.name = entity.label
                        }
                        data.fieldPasses?.add(fieldPass)
                    }
                }

                EntityType.StudentHostFieldPass -> {
                    data.isStudentHostFieldPassNeeded = entity.checked
                    shouldSkip = true
                }

                else -> {}
            }
        }
    }

    private fun populateGuests(fieldGuestList: List<GuestEntity>, data: RequestInfoData) {
        // Guests with localId 0 are dropped before indexing, so the n-th remaining entry is paired
        // with data.guests[n]. get throws if more entries remain than there are guests.
        fieldGuestList.filter { it.localId != 0L }.forEachIndexed { index, guestEntity ->
            data.guests?.get(index)?.let {
                guestEntity.assignTo(it)
            }
        }
    }

    /**
     * data must already hold the custom questions, field passes and guests that the entries refer
     * to, because the passes find and update those by id or by position.
     */
    fun populate(entity: RequestInfoEntity, data: RequestInfoData) {
        populateBasicInfo(entity.basicInfoEntities, data)
        populateVisitInfo(entity.visitInfoEntities, data)
        populateStudentHost(entity.studentHostEntities, data)
        populateFieldPasses(entity.fieldPassesEntities, data)
        populateGuests(entity.guests, data)
    }
}
