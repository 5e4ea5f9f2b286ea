/*
 * Builds the BindingCatalog for a prospect profile. The constructor hands its fifteen repositories
 * and services, plus the params, to BaseProfileFactory. It keeps only the Context for itself.
 * create() then reads the base class's stored copies and passes them, with that context, to a new
 * ProspectServiceFactory.
 */
package prospect.profile

import android.content.Context
import accessors.BaseProfileFactory
import accessors.BindingCatalog
import app.prospect.remote.ProspectAthleticRepository
import app.prospect.remote.ProspectClubRepository
import app.prospect.remote.ProspectContactInfoRepository
import app.prospect.remote.ProspectDocumentsRepository
import app.prospect.remote.ProspectFamilyRepository
import app.prospect.remote.ProspectHistoryRepository
import app.prospect.remote.ProspectMyJFRepository
import app.prospect.remote.ProspectNotesRepository
import app.prospect.remote.ProspectPersonalInfoService
import app.prospect.remote.TortaRexService
import app.prospect.remote.ProspectWebLinksService
import app.prospect.remote.ComplianceService
import app.prospect.remote.OlympicEventService
import app.prospect.remote.RecruitSiblingsService
import app.prospect.remote.SchoolService
import tortarex.model.TortaRexParams

/**
 * Every constructor parameter but context goes straight to BaseProfileFactory in the same order.
 * Adding a repository means changing this list, the base call and create() together.
 */
class TortaRexFactory(context: Context,
                             profileRepository: TortaRexService,
                             myJFRepository: ProspectMyJFRepository,
                             noteRepository: ProspectNotesRepository,
                             historyRepository: ProspectHistoryRepository,
                             personalInfoRepository: ProspectPersonalInfoService,
                             athleticRelatedRepository: ProspectAthleticRepository,
                             contactInfoRepository: ProspectContactInfoRepository,
                             socialMediaRepository: ProspectWebLinksService,
                             familyRepository: ProspectFamilyRepository,
                             siblingRepository: RecruitSiblingsService,
                             schoolRepository: SchoolService,
                             clubRepository: ProspectClubRepository,
                             olympicEventsRepository: OlympicEventService,
                             documentsRepository: ProspectDocumentsRepository,
                             complianceRepository: ComplianceService,
                             params: TortaRexParams) :
    BaseProfileFactory(profileRepository,
        myJFRepository,
        noteRepository,
        historyRepository,
        personalInfoRepository,
        athleticRelatedRepository,
        contactInfoRepository,
        socialMediaRepository,
        familyRepository,
        siblingRepository,
        schoolRepository,
        clubRepository,
        olympicEventsRepository,
        documentsRepository,
        complianceRepository,
        params) {

    // context is a plain constructor parameter, not a property, so it is copied into a field for
    // create() to use later. No conversion to the application context happens here.
    private val appContext = context

    // profileRepo and the other fields come from BaseProfileFactory. Each call builds a new
    // ProspectServiceFactory. The arguments are positional, so their order must match that
    // constructor's parameters, especially where neighbouring ones share a type.
    override fun create(): BindingCatalog =
        ProspectServiceFactory(appContext,
            profileRepo,
            myJFRepo,
            noteRepo,
            historyRepo,
            personalInfoRepo,
            athleticRepo,
            contactInfoRepo,
            socialMediaRepo,
            familyRepo,
            siblingRepo,
            schoolRepo,
            clubRepo,
            olympicRepo,
            documentsRepo,
            complianceRepo,
            params)

}
