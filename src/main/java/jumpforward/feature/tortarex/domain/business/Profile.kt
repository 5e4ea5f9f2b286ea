/*
 * Builds each section of a recruit profile on demand from one shared repository and one set of
 * params. Most getters wrap the repository in the interactors their section needs. The information
 * and JF tab sections get the repository directly. Every getter returns a fresh object, and each
 * section keeps what it fetches inside itself, so a caller must keep the object it received and
 * call fetch and read on that same one.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.feature.tortarex.domain.TortaRex
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexAudits
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexCore
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexHistories
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexLogs
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexNotes
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexPhoneEmail
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexSkillEvaluations
import jumpforward.feature.tortarex.domain.interactors.SaveTortaRexCore
import jumpforward.feature.tortarex.domain.interactors.SaveRecruitNote
import jumpforward.feature.tortarex.domain.interactors.UploadHeadShot

class Profile(
    private val repo: TortaRexRepository,
    private val params: TortaRexParams
) : TortaRex {

    /**
     * A new ProfileCoreImpl is created on every read of this property, so reading profileCore
     * twice gives two objects that share no fetched data.
     */
    override val profileCore: ProfileCore
        get() {
            return ProfileCoreImpl(
                GetTortaRexCore(repo),
                UploadHeadShot(repo),
                SaveTortaRexCore(repo),
                params
            )
        }

    override val profilePhoneEmail: ProfilePhoneEmail
        get() {
            return ProfilePhoneEmailImpl(
                GetTortaRexPhoneEmail(repo),
                params
            )
        }

    /**
     * Information takes the repository itself rather than an interactor, and takes params as its
     * first argument.
     */
    override val profileInformation: ProfileInformation
        get() {
            return ProfileInformationImpl(
                params,
                repo
            )
        }

    override val profileNotes: ProfileNotes
        get() {
            return ProfileNotesImpl(
                GetTortaRexNotes(repo),
                SaveRecruitNote(repo),
                params
            )
        }

    override val profileAudits: ProfileAudits
        get() {
            return ProfileAuditsImpl(
                GetTortaRexAudits(repo),
                params
            )
        }

    override val profileHistories: ProfileHistories
        get() {
            return ProfileHistoriesImpl(
                GetTortaRexHistories(repo),
                params
            )
        }

    /**
     * These expression-bodied getters behave like the block ones above: they return one new
     * instance per access.
     */
    override val profileLogs: ProfileLogs
        get() = ProfileLogsImpl(
            GetTortaRexLogs(repo),
            params
        )

    override val profileSkillEvaluations: ProfileSkillEvaluations
        get() = ProfileSkillEvaluationsImpl(
            GetTortaRexSkillEvaluations(repo),
            params
        )

    override val profileJFTab: ProfileJFTab
        get()  = ProfileJFTabImpl(
            repo,
            params
        )
}
