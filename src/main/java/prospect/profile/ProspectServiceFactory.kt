/*
 * Builds a new repository object for each binding the catalog asks for, pairing it with one of the
 * injected remote services and the shared TortaRexParams. Nothing is cached, so two calls to the
 * same getter return separate instances with separate state, such as the field cache in
 * ProspectPersonalInfoStore. Several bindings share the single TortaRexService, some directly and
 * some through use-case wrappers that are built on every call.
 */
package prospect.profile

import accessors.BindingCatalog
import android.content.Context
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
import app.prospect.remote.TortaRexService
import app.prospect.remote.ProspectWebLinksService
import app.prospect.remote.RecruitSiblingsService
import app.prospect.remote.SchoolService
import app.tortarex.GetTortaRexCoreUseCase
import app.tortarex.GetRecruitAuditUseCase
import app.tortarex.SaveTortaRexCoreUseCase
import tortarex.model.TortaRexParams

class ProspectServiceFactory(
    private val context: Context, private val repo: TortaRexService, private val myJFRepository: ProspectMyJFRepository,
    private val noteRepository: ProspectNotesRepository, private val historyRepository: ProspectHistoryRepository,
    private val personalInfoRepository: ProspectPersonalInfoService, private val athleticRelatedRepository: ProspectAthleticRepository,
    private val contactInfoRepository: ProspectContactInfoRepository, private val socialMediaRepository: ProspectWebLinksService,
    private val familyRepository: ProspectFamilyRepository, private val siblingRepository: RecruitSiblingsService,
    private val schoolRepository: SchoolService, private val clubRepository: ProspectClubRepository,
    private val olympicEventsRepository: OlympicEventService, private val documentsRepository: ProspectDocumentsRepository,
    private val complianceRepository: ComplianceService, private val params: TortaRexParams,
) : BindingCatalog {

    override fun getHeaderBinding(): RecruitFormRepository = ProspectPersonalInfoStore(personalInfoRepository, params)
    override fun getListBinding(): RecruitFieldsRepository = ProspectWebLinks(socialMediaRepository, params)
    /**
     * Wraps the shared TortaRexService in a new GetRecruitAuditUseCase on every call before
     * passing it to the loader.
     */
    override fun getDetailBinding(): ProspectListRepository = ProspectAuditsLoader(GetRecruitAuditUseCase(repo), params)
    override fun getFormBinding(): SchoolRepository = SchoolRecruitRepository(schoolRepository, params)
    /**
     * Reads and saves go through separate use cases, both built on the same TortaRexService
     * instance.
     */
    override fun getPanelBinding(): TortaRexRepository = TortaRexRepositoryImpl(GetTortaRexCoreUseCase(repo), SaveTortaRexCoreUseCase(repo), params)
    override fun getFooterBinding(): CountRepository = SkillEvaluationDataSourceImpl(repo, params)
    override fun getToolbarBinding(): FilterRepository = RecruitHistoryStoreImpl(historyRepository, params)
    override fun getGridBinding(): PasswordRepository = RecruitSiblingsPresenter(siblingRepository, params)
    override fun getMenuBinding(): OlympicSportRepository = OlympicEventsRepositoryImpl(olympicEventsRepository, params)
    /**
     * Qualified with its package because the simple name ProspectContactInfoRepository already
     * refers to the imported remote service that is passed in as the argument.
     */
    override fun getDialogBinding(): ContactInfoRepository = prospect.profile.ProspectContactInfoRepository(contactInfoRepository, params)
    override fun getTabBinding(): ComplianceRepository = ComplianceOverallRepository(complianceRepository, params)
    override fun getItemBinding(): ConfirmationRepository = MyLayoutSummaryUseCase(repo, params)
    override fun getCardBinding(): FamilyProfileRepository = FamilyGuardianRepository(familyRepository, params)
    override fun getRowBinding(): NoteRepository = RecruitNoteDataSource(noteRepository, params)
    /**
     * Takes the params first and the service second, the reverse of the other constructors here.
     */
    override fun getSheetBinding(): SaveProfileRepository = TortaRexCustomPresenter(params, repo)
    /**
     * The only binding given the Android Context, alongside the documents service.
     */
    override fun getChipBinding(): DocumentUploader = ProspectDocumentManager(context, documentsRepository, params)
    override fun getBannerBinding(): AthleticInfoRepository = RecruitAthleticRelatedUseCase(athleticRelatedRepository, params)
    /**
     * Qualified with profile. to tell it apart from the imported ProspectClubRepository service it
     * receives.
     */
    override fun getSearchBinding(): ClubRepository = profile.ProspectClubRepository(clubRepository, params)
    /**
     * Qualified because TortaRexService alone would mean the imported remote service; this one
     * wraps the MyJF repository instead.
     */
    override fun getSummaryBinding(): RecruitDataSource = prospect.profile.TortaRexService(myJFRepository, params)
}
