/*
 * Declares a catalog of nineteen getters, each returning a different type from prospect.profile,
 * all but two of them named as repositories. Implementations decide where the objects come from;
 * the interface holds no state and fixes no call order. Every getter carries the JetBrains
 * @NotNull contract, so implementations must not return null and callers can use a result without
 * a null check.
 */
package accessors;

import org.jetbrains.annotations.NotNull;

import prospect.profile.FamilyProfileRepository;
import prospect.profile.OlympicSportRepository;
import prospect.profile.RecruitFormRepository;
import prospect.profile.FilterRepository;
import prospect.profile.SchoolRepository;
import prospect.profile.SaveProfileRepository;
import prospect.profile.PasswordRepository;
import prospect.profile.AthleticInfoRepository;
import prospect.profile.ConfirmationRepository;
import prospect.profile.RecruitFieldsRepository;
import prospect.profile.ProspectListRepository;
import prospect.profile.CountRepository;
import prospect.profile.ClubRepository;
import prospect.profile.ComplianceRepository;
import prospect.profile.ContactInfoRepository;
import prospect.profile.TortaRexRepository;
import prospect.profile.RecruitDataSource;
import prospect.profile.DocumentUploader;
import prospect.profile.NoteRepository;

/**
 * A getter's name says nothing about what it returns; the return type does, for example
 * getGridBinding yields a PasswordRepository and getChipBinding a DocumentUploader.
 */
public interface BindingCatalog
{
    @NotNull
    public RecruitFormRepository getHeaderBinding();

    @NotNull
    public RecruitFieldsRepository getListBinding();

    @NotNull
    public ProspectListRepository getDetailBinding();

    @NotNull
    public SchoolRepository getFormBinding();

    @NotNull
    public TortaRexRepository getPanelBinding();

    @NotNull
    public CountRepository getFooterBinding();

    @NotNull
    public FilterRepository getToolbarBinding();

    @NotNull
    public PasswordRepository getGridBinding();

    @NotNull
    public OlympicSportRepository getMenuBinding();

    @NotNull
    public ContactInfoRepository getDialogBinding();

    @NotNull
    public ComplianceRepository getTabBinding();

    @NotNull
    public ConfirmationRepository getItemBinding();

    @NotNull
    public FamilyProfileRepository getCardBinding();

    @NotNull
    public NoteRepository getRowBinding();

    @NotNull
    public SaveProfileRepository getSheetBinding();

    @NotNull
    public DocumentUploader getChipBinding();

    @NotNull
    public AthleticInfoRepository getBannerBinding();

    @NotNull
    public ClubRepository getSearchBinding();

    /**
     * Declared without public, but interface methods are implicitly public, so it is called like
     * the others.
     */
    @NotNull
    RecruitDataSource getSummaryBinding();
}
