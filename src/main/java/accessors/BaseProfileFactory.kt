/*
 * Gathers the prospect profile's fifteen remote services and its TortaRex params as public
 * read-only properties, fixed at construction. A concrete factory's create can then build its
 * BindingCatalog from them without taking each one as its own argument. Nothing here calls any
 * service; the only work done is what a subclass puts in create.
 */
package accessors

import app.prospect.remote.ComplianceService
import app.prospect.remote.OlympicEventService
import app.prospect.remote.ProspectAthleticRepository
import app.prospect.remote.ProspectClubRepository
import app.prospect.remote.ProspectContactInfoRepository
import app.prospect.remote.ProspectDocumentsRepository
import app.prospect.remote.ProspectFamilyRepository
import app.prospect.remote.ProspectHistoryRepository
import app.prospect.remote.ProspectMyJFRepository
import app.prospect.remote.ProspectNotesRepository
import app.prospect.remote.ProspectPersonalInfoService
import app.prospect.remote.ProspectWebLinksService
import app.prospect.remote.RecruitSiblingsService
import app.prospect.remote.SchoolService
import app.prospect.remote.TortaRexService
import tortarex.model.TortaRexParams

/**
 * Holds the prospect profile's remote services and params; a subclass builds the catalog of
 * repositories over them in create.
 */
abstract class BaseProfileFactory(
    val profileRepo: TortaRexService,
    val myJFRepo: ProspectMyJFRepository,
    val noteRepo: ProspectNotesRepository,
    val historyRepo: ProspectHistoryRepository,
    val personalInfoRepo: ProspectPersonalInfoService,
    val athleticRepo: ProspectAthleticRepository,
    val contactInfoRepo: ProspectContactInfoRepository,
    val socialMediaRepo: ProspectWebLinksService,
    val familyRepo: ProspectFamilyRepository,
    val siblingRepo: RecruitSiblingsService,
    val schoolRepo: SchoolService,
    val clubRepo: ProspectClubRepository,
    val olympicRepo: OlympicEventService,
    val documentsRepo: ProspectDocumentsRepository,
    val complianceRepo: ComplianceService,
    val params: TortaRexParams
) {
    /**
     * Each call runs the subclass's code. This base keeps no catalog of its own, so whether a call
     * builds a new catalog or returns one it holds is up to that subclass.
     */
    abstract fun create(): BindingCatalog
}
