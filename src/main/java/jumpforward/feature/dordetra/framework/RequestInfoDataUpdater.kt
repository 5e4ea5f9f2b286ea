/*
 * Copies the values entered in a request form's entity lists into a RequestInfoData, changing it
 * in place and returning nothing. updateToRequestInfoData runs one private updater per list, and
 * each updater writes its own fields of data. Entities marked not visible are skipped, so the
 * fields they would set keep their old values. Text values are mostly trimmed, while picked
 * options store their id or key rather than the shown text.
 */
package jumpforward.feature.dordetra.framework

import jumpforward.feature.dordetra.domain.models.EntityType
import jumpforward.feature.dordetra.domain.models.FieldPass
import jumpforward.feature.dordetra.domain.models.GuestEntity
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoData
import jumpforward.feature.dordetra.domain.models.RequestInfoEntity

class RequestInfoDataUpdater {

    fun updateToRequestInfoData(entity: RequestInfoEntity, data: RequestInfoData) {
        updateBasicInfo(entity.basicInfoEntities, data)
        updateVisitInfo(entity.visitInfoEntities, data)
        updateStudentHost(entity.studentHostEntities, data)
        updateFieldPasses(entity.fieldPassesEntities, data)
        updateGuests(entity.guests, data)
    }

    /**
     * Guests with localId 0 are dropped first, and the rest pair with data.guests by position. For
     * example, localIds 0, 5 and 7 fill data.guests[0] and [1]. A null guests list skips all of
     * them, but a shorter list makes get throw.
     */
    private fun updateGuests(guestEntities: List<GuestEntity>, data: RequestInfoData) {
        val filtered = guestEntities.filter { it.localId != 0L }
        for (index in filtered.indices) {
            data.guests?.get(index)?.let { filtered[index].assignTo(it) }
        }
    }

    /**
     * basicInfoEntities is not nullable here, so there is no empty check; an empty list leaves
     * data unchanged.
     */
    private fun updateBasicInfo(entities: List<InfoEntity>, data: RequestInfoData) {
        for (entity in entities) {
            if (!entity.visible) {
                continue
            }
            // remember type should not be null
            when (entity.type) {
                EntityType.FirstName -> { data.firstName = entity.value?.trim() }
                EntityType.LastName -> { data.lastName = entity.value?.trim() }
                EntityType.Email -> { data.email = entity.value?.trim() }
                // The picked option's key, as for State; value is only the shown text.
                EntityType.GradYear -> { data.gradYear = entity.id }
                EntityType.MobilePhone -> { data.mobilePhone = entity.value?.trim() }
                EntityType.Address -> { data.address = entity.value?.trim() }
                EntityType.City -> { data.city = entity.value?.trim() }
                EntityType.State -> { data.stateId = entity.id }
                EntityType.PostalCode -> { data.postalCode = entity.value?.trim() }
                EntityType.Position -> { data.position = entity.value?.trim() }
                EntityType.HighSchoolName -> {
                    data.highSchoolId = entity.id
                    data.highSchoolName = entity.value
                }
                EntityType.ClubName -> { data.clubName = entity.value?.trim() }
                EntityType.CoachType -> { data.coachType = entity.id }
                EntityType.ParentNames -> { data.parentNames = entity.value?.trim()  }
                EntityType.ParentPhones -> { data.parentPhones = entity.value?.trim() }
                // customQuestions must be non-null and hold a question whose questionId equals
                // entity.id, or the !! or first throws.
                EntityType.CustomQuestion -> {
                    data.customQuestions!!.first { it.questionId == entity.id }
                        .apply { answer = entity.value?.trim() }
                }
                else -> {

                }
            }
        }
    }

    private fun updateVisitInfo(entities: List<InfoEntity>?, data: RequestInfoData) {
        // A null or empty list leaves data untouched.
        if (entities.isNullOrEmpty()) {
            return
        }
        for (entity in entities) {
            if (!entity.visible) {
                continue
            }
            // remember type should not be null
            when (entity.type) {
                // The chosen option's key is stored, not its label.
                EntityType.VisitType -> { data.officialVisit = entity.key }
                EntityType.Parking -> { data.parking = entity.checked }
                EntityType.Notes -> { data.notes = entity.value?.trim() }
                EntityType.NonTraditionalFamily -> { data.nonTraditionalFamily = entity.key }
                else -> {

                }
            }
        }
    }

    private fun updateStudentHost(entities: List<InfoEntity>?, data: RequestInfoData) {
        if (entities.isNullOrEmpty()) {
            return
        }
        for (entity in entities) {
            if (!entity.visible) {
                continue
            }
            // remember type should not be null
            when (entity.type) {
                EntityType.StudentHost -> {
                    // Null or empty text clears studentHost. Whitespace-only text is not empty, so
                    // "  " is stored as "" after trimming.
                    data.studentHost = if (entity.value.isNullOrEmpty()) null else entity.value?.trim() }
                EntityType.IncludeTicket -> { data.isStudentHost = entity.checked }
                else -> {

                }
            }
        }
    }

    private fun updateFieldPasses(entities: List<InfoEntity>?, data: RequestInfoData) {
        if (entities.isNullOrEmpty()) {
            return
        }
        // The offset assumes a SelfFieldPass entry sits before the guest passes, plus a
        // StudentHostFieldPass entry when hostFieldPass is set.
        var activeIndex = -1
        var hostFieldPass = false
        var guestIndexBased = 1
        // field pass
        for (i in entities.indices) {
            // i counts hidden entities too, so a hidden SelfFieldPass still takes up position 0
            // for the offset.
            val entity = entities[i]
            if (!entity.visible) {
                continue
            } else {
                // remember type should not be null
                when (entity.type) {
                    EntityType.SelfFieldPass -> { data.fieldPassNeeded = entity.checked }
                    EntityType.StudentHostFieldPass -> {
                        data.isStudentHostFieldPassNeeded = entity.checked
                        hostFieldPass = true
                    }
                    EntityType.FieldPass -> {
                        guestIndexBased = if (hostFieldPass) {
                            2
                        } else {
                            1
                        }
                        // With [SelfFieldPass, StudentHostFieldPass, FieldPass, FieldPass], the
                        // offset is 2, so i=2 and i=3 update fieldPasses[0] and [1]. Without the
                        // host entry, [SelfFieldPass, FieldPass] maps i=1 to index 0. A host entry
                        // placed after a FieldPass does not change that pass's offset.
                        activeIndex = i - guestIndexBased
                        if (activeIndex >= 0 && activeIndex < (data.fieldPasses?.size ?: 0)) {
                            data.fieldPasses!![activeIndex].apply {
                                name = entity.label
                                fieldPassNeeded = entity.checked
                            }
                        } else {
                            // A negative index or one past the end of fieldPasses adds a new pass
                            // with guest id 0 instead. When fieldPasses is null, the new pass is
                            // built but not kept.
                            val fieldPass = FieldPass()
                            fieldPass.compTicketRequestGuestId = 0L
                            fieldPass.fieldPassNeeded = entity.checked
                            fieldPass.name = entity.label
                            if (data.fieldPasses != null) {
                                data.fieldPasses!!.add(fieldPass)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

}
