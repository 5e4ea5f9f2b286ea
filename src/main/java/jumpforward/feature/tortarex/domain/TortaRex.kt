/*
 * Defines one recruit profile as a set of section objects: core record, phone and email,
 * information, notes, audits, histories, logs, skill evaluations and the JF tab. A caller gets a
 * section through its property, then uses that section's own fetch and read members.
 */
package jumpforward.feature.tortarex.domain

import jumpforward.feature.tortarex.domain.business.ProfileAudits
import jumpforward.feature.tortarex.domain.business.ProfileCore
import jumpforward.feature.tortarex.domain.business.ProfileHistories
import jumpforward.feature.tortarex.domain.business.ProfileInformation
import jumpforward.feature.tortarex.domain.business.ProfileJFTab
import jumpforward.feature.tortarex.domain.business.ProfileLogs
import jumpforward.feature.tortarex.domain.business.ProfileNotes
import jumpforward.feature.tortarex.domain.business.ProfilePhoneEmail
import jumpforward.feature.tortarex.domain.business.ProfileSkillEvaluations

interface TortaRex {
    val profileCore: ProfileCore
    val profilePhoneEmail: ProfilePhoneEmail
    val profileInformation: ProfileInformation
    val profileNotes: ProfileNotes
    val profileAudits: ProfileAudits
    val profileHistories: ProfileHistories
    val profileLogs: ProfileLogs
    val profileSkillEvaluations: ProfileSkillEvaluations
    val profileJFTab: ProfileJFTab
}
