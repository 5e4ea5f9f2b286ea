package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import rk.c_2;

/**
 * Holds one comp ticket request. Most inputs come as a value plus a Label, a Required flag and a
 * Visible flag, and choice inputs also carry an Options list. No setter checks a value against its
 * Required flag, its Options list or any other field, so the object stores whatever it is given.
 */
public final class RequestInfoData {

/**
 * Every Long and Integer field here is boxed and may be null. Unboxing one directly throws
 * NullPointerException when the value is null, for example long id = getCompTicketRequestId().
 */
@c_2("CompTicketRequestId")
    @Nullable
    private Long compTicketRequestId;
    @c_2("CompTicketRequestType")
    @Nullable
    private Integer compTicketRequestType;
    @c_2("CompTicketRequestUserFirstName")
    @Nullable
    private String compTicketRequestUserFirstName;
    @c_2("CompTicketRequestUserLastName")
    @Nullable
    private String compTicketRequestUserLastName;
    /**
     * The annotation string reads DateCreatedUtc while the field and its accessors say dateCreate.
     * The two spellings are written out independently, so renaming the field leaves the annotation
     * string as it was, and the reverse holds too.
     */
    @c_2("DateCreatedUtc")
    @Nullable
    private String dateCreateUtc;
    /**
     * Both timestamps are held as plain strings. This class never parses them, so their format is
     * whatever the setter receives.
     */
    @c_2("LastModifiedDateUtc")
    @Nullable
    private String lastModifiedDateUtc;
    @c_2("StudentHost")
    @Nullable
    private String studentHost;
    /**
     * Primitive boolean flags cannot be null. A freshly constructed instance holds false for each
     * of them, except the two Disable flags.
     */
    @c_2("IsStudentHost")
    private boolean isStudentHost;
    @c_2("IsStudentHostFieldPassNeeded")
    private boolean isStudentHostFieldPassNeeded;
    /**
     * "Compt" is spelled the same way in the annotation string, the field, the getter and the
     * setter. Keep this in mind when searching for it.
     */
    @c_2("StudentHostComptTicketRequestGuestId")
    @Nullable
    private Long studentHostComptTicketRequestGuestId;
    @c_2("StudentHostRequired")
    private boolean studentHostRequired;
    @c_2("StudentHostVisible")
    private boolean studentHostVisible;
    @c_2("MaxGuestNumber")
    @Nullable
    private Integer maxGuestNumber;
    /**
     * Nothing ties guestCount to maxGuestNumber or to the size of guests. Each is set on its own,
     * so a caller that needs them consistent has to check them itself.
     */
    @c_2("GuestCount")
    @Nullable
    private Integer guestCount;
    @c_2("CoachType")
    @Nullable
    private Long coachType;
    @c_2("CoachTypeLabel")
    @Nullable
    private String coachTypeLabel;
    @c_2("CoachTypeRequired")
    private boolean coachTypeRequired;
    /**
     * Coach type choices use CoachTypeOption, while every other choice list here uses Option, so
     * the two kinds of list are not interchangeable.
     */
    @c_2("CoachTypeOptions")
    @Nullable
    private List<CoachTypeOption> coachTypeOptions;
    @c_2("CoachTypeVisible")
    private boolean coachTypeVisible;
    @c_2("ClubName")
    @Nullable
    private String clubName;
    @c_2("ClubNameLabel")
    @Nullable
    private String clubNameLabel;
    @c_2("ClubNameVisible")
    private boolean clubNameVisible;
    @c_2("ClubNameRequired")
    private boolean clubNameRequired;
    @c_2("RequestedSportId")
    @Nullable
    private Long requestedSportId;
    /**
     * Here the annotation string and the field keep "Id" before "Label", unlike StateLabel and
     * HighSchoolLabel. Searches for the label by pattern have to allow for this spelling.
     */
    @c_2("RequestedSportIdLabel")
    @Nullable
    private String requestedSportIdLabel;
    @c_2("RequestedSportRequired")
    private boolean requestedSportRequired;
    @c_2("RequestedSportOptions")
    @Nullable
    private List<Option> requestedSportOptions;

    /**
     * This reads requestedSportDisable, whose default is true rather than false; see the field
     * declaration below.
     */
    public final boolean getRequestedSportDisable() {
        return requestedSportDisable;
    }

    /**
     * Unlike every other flag in this class, this one starts as true. A newly constructed instance
     * therefore reports the requested sport as disabled until setRequestedSportDisable(false) is
     * called. Changing this initializer flips the default for every instance that never has the
     * flag set.
     */
    @c_2("RequestedSportDisable")
    private boolean requestedSportDisable = true;

    /**
     * This reads sportingEventDisable, whose default is true rather than false; see the field
     * declaration below.
     */
    public final boolean getSportingEventDisable() {
        return sportingEventDisable;
    }

    /**
     * This flag also starts as true, like requestedSportDisable, while every other boolean here
     * starts as false. A new instance reports the sporting event as disabled until
     * setSportingEventDisable(false) is called.
     */
    @c_2("SportingEventDisable")
    private boolean sportingEventDisable = true;
    @c_2("RequestedSportVisible")
    private boolean requestedSportVisible;
    @c_2("SportingEventId")
    @Nullable
    private Long sportingEventId;
    @c_2("SportingEventLabel")
    @Nullable
    private String sportingEventLabel;
    @c_2("SportingEventRequired")
    private boolean sportingEventRequired;
    @c_2("SportingEventOptions")
    @Nullable
    private List<Option> sportingEventOptions;
    @c_2("SportingEventVisible")
    private boolean sportingEventVisible;
    /**
     * parking is a boolean, unlike the other value fields, which are strings, ids or lists.
     * getParking() therefore returns false rather than null when it was never set.
     */
    @c_2("Parking")
    private boolean parking;
    @c_2("ParkingLabel")
    @Nullable
    private String parkingLabel;
    @c_2("ParkingRequired")
    private boolean parkingRequired;
    @c_2("ParkingVisible")
    private boolean parkingVisible;
    @c_2("Notes")
    @Nullable
    private String notes;
    @c_2("NotesLabel")
    @Nullable
    private String notesLabel;
    @c_2("NotesRequired")
    private boolean notesRequired;
    @c_2("NotesVisible")
    private boolean notesVisible;
    @c_2("FirstName")
    @Nullable
    private String firstName;
    @c_2("FirstNameLabel")
    @Nullable
    private String firstNameLabel;
    @c_2("FirstNameRequired")
    private boolean firstNameRequired;
    @c_2("FirstNameVisible")
    private boolean firstNameVisible;
    @c_2("LastName")
    @Nullable
    private String lastName;
    @c_2("LastNameLabel")
    @Nullable
    private String lastNameLabel;
    @c_2("LastNameRequired")
    private boolean lastNameRequired;
    @c_2("LastNameVisible")
    private boolean lastNameVisible;
    @c_2("MobilePhone")
    @Nullable
    private String mobilePhone;
    @c_2("MobilePhoneLabel")
    @Nullable
    private String mobilePhoneLabel;
    @c_2("MobilePhoneRequired")
    private boolean mobilePhoneRequired;
    @c_2("MobilePhoneVisible")
    private boolean mobilePhoneVisible;
    @c_2("Email")
    @Nullable
    private String email;
    @c_2("EmailLabel")
    @Nullable
    private String emailLabel;
    @c_2("EmailRequired")
    private boolean emailRequired;
    @c_2("EmailVisible")
    private boolean emailVisible;
    @c_2("Address")
    @Nullable
    private String address;
    @c_2("AddressLabel")
    @Nullable
    private String addressLabel;
    @c_2("AddressRequired")
    private boolean addressRequired;
    @c_2("AddressVisible")
    private boolean addressVisible;
    @c_2("City")
    @Nullable
    private String city;
    @c_2("CityLabel")
    @Nullable
    private String cityLabel;
    @c_2("CityRequired")
    private boolean cityRequired;
    @c_2("CityVisible")
    private boolean cityVisible;
    @c_2("StateId")
    @Nullable
    private Long stateId;
    @c_2("StateLabel")
    @Nullable
    private String stateLabel;
    @c_2("StateRequired")
    private boolean stateRequired;
    @c_2("StateVisible")
    private boolean stateVisible;
    @c_2("StateOptions")
    @Nullable
    private List<Option> stateOptions;
    @c_2("PostalCode")
    @Nullable
    private String postalCode;
    @c_2("PostalCodeLabel")
    @Nullable
    private String postalCodeLabel;
    @c_2("PostalCodeRequired")
    private boolean postalCodeRequired;
    @c_2("PostalCodeVisible")
    private boolean postalCodeVisible;
    @c_2("GradYear")
    @Nullable
    private Long gradYear;
    @c_2("GradYearLabel")
    @Nullable
    private String gradYearLabel;
    @c_2("GradYearRequired")
    private boolean gradYearRequired;
    @c_2("GradYearOptions")
    @Nullable
    private List<Option> gradYearOptions;
    @c_2("GradYearVisible")
    private boolean gradYearVisible;
    @c_2("HighSchoolId")
    @Nullable
    private Long highSchoolId;
    @c_2("HighSchoolLabel")
    @Nullable
    private String highSchoolLabel;
    @c_2("HighSchoolName")
    @Nullable
    private String highSchoolName;
    @c_2("HighSchoolRequired")
    private boolean highSchoolRequired;
    @c_2("HighSchoolVisible")
    private boolean highSchoolVisible;
    @c_2("Position")
    @Nullable
    private String position;
    @c_2("PositionLabel")
    @Nullable
    private String positionLabel;
    @c_2("PositionRequired")
    private boolean positionRequired;
    @c_2("PositionVisible")
    private boolean positionVisible;
    @c_2("ParentNames")
    @Nullable
    private String parentNames;
    @c_2("ParentNamesLabel")
    @Nullable
    private String parentNamesLabel;
    @c_2("ParentNamesRequired")
    private boolean parentNamesRequired;
    @c_2("ParentNamesVisible")
    private boolean parentNamesVisible;
    @c_2("ParentPhones")
    @Nullable
    private String parentPhones;
    @c_2("ParentPhonesLabel")
    @Nullable
    private String parentPhonesLabel;
    @c_2("ParentPhonesRequired")
    private boolean parentPhonesRequired;
    @c_2("ParentPhonesVisible")
    private boolean parentPhonesVisible;
    @c_2("NonTraditionalFamily")
    @Nullable
    private String nonTraditionalFamily;
    @c_2("NonTraditionalFamilyLabel")
    @Nullable
    private String nonTraditionalFamilyLabel;
    @c_2("NonTraditionalFamilyRequired")
    private boolean nonTraditionalFamilyRequired;
    @c_2("NonTraditionalFamilyOptions")
    @Nullable
    private List<Option> nonTraditionalFamilyOptions;

    /**
     * The field keeps its "is" prefix while the setter drops it, so this pair is
     * isStudentHostFieldPassNeeded() and setStudentHostFieldPassNeeded(). The same split holds for
     * isAutonomyRuleMax5 and for isStudentHost, whose setter is setStudentHost(boolean).
     */
    public final boolean isStudentHostFieldPassNeeded() {
        return isStudentHostFieldPassNeeded;
    }

    public final void setStudentHostFieldPassNeeded(boolean studentHostFieldPassNeeded) {
        isStudentHostFieldPassNeeded = studentHostFieldPassNeeded;
    }

    @c_2("NonTraditionalFamilyVisible")
    private boolean nonTraditionalFamilyVisible;
    @c_2("OfficialVisit")
    @Nullable
    private String officialVisit;
    @c_2("OfficialVisitLabel")
    @Nullable
    private String officialVisitLabel;
    @c_2("OfficialVisitRequired")
    private boolean officialVisitRequired;
    @c_2("OfficialVisitVisible")
    private boolean officialVisitVisible;
    @c_2("OfficialVisitOptions")
    @Nullable
    private List<Option> officialVisitOptions;
    /**
     * The annotation string starts with uppercase ADA while the field and accessors use ada. As
     * everywhere in this class, the annotation string is written out rather than derived from the
     * field name.
     */
    @c_2("ADASeatingOptions")
    @Nullable
    private List<Option> adaSeatingOptions;
    @c_2("CompTicketPersonTypeOptions")
    @Nullable
    private List<Option> compTicketPersonTypeOptions;
    @c_2("Guests")
    @Nullable
    private List<Guest> guests;
    @c_2("LastModifiedContentDesc")
    @Nullable
    private String lastModifiedContentDesc;
    @c_2("IsAutonomyRuleMax5")
    private boolean isAutonomyRuleMax5;
    /**
     * This flag is separate from isStudentHostFieldPassNeeded and from fieldPassesVisible. Nothing
     * in this class keeps them in step with each other or with the fieldPasses list.
     */
    @c_2("FieldPassNeeded")
    private boolean fieldPassNeeded;
    @c_2("FieldPassesVisible")
    private boolean fieldPassesVisible;
    @c_2("FieldPasses")
    @Nullable
    private List<FieldPass> fieldPasses;
    @c_2("CustomQuestions")
    @Nullable
    private List<CustomQuestion> customQuestions;

    /**
     * List getters return the stored reference itself, not a copy. A caller who adds or removes
     * items changes this object's list, and null comes back when no list was ever set.
     */
    public final @Nullable List<Option> getAdaSeatingOptions() {
        return this.adaSeatingOptions;
    }

    public final @Nullable String getAddress() {
        return this.address;
    }

    public final @Nullable String getAddressLabel() {
        return this.addressLabel;
    }

    public final boolean getAddressRequired() {
        return this.addressRequired;
    }

    public final boolean getAddressVisible() {
        return this.addressVisible;
    }

    public final @Nullable String getCity() {
        return this.city;
    }

    public final @Nullable String getCityLabel() {
        return this.cityLabel;
    }

    public final boolean getCityRequired() {
        return this.cityRequired;
    }

    public final boolean getCityVisible() {
        return this.cityVisible;
    }

    public final @Nullable String getClubName() {
        return this.clubName;
    }

    public final @Nullable String getClubNameLabel() {
        return this.clubNameLabel;
    }

    public final boolean getClubNameRequired() {
        return this.clubNameRequired;
    }

    public final boolean getClubNameVisible() {
        return this.clubNameVisible;
    }

    public final @Nullable Long getCoachType() {
        return this.coachType;
    }

    public final @Nullable String getCoachTypeLabel() {
        return this.coachTypeLabel;
    }

    public final @Nullable List<CoachTypeOption> getCoachTypeOptions() {
        return this.coachTypeOptions;
    }

    public final boolean getCoachTypeRequired() {
        return this.coachTypeRequired;
    }

    public final boolean getCoachTypeVisible() {
        return this.coachTypeVisible;
    }

    public final @Nullable List<Option> getCompTicketPersonTypeOptions() {
        return this.compTicketPersonTypeOptions;
    }

    public final @Nullable Long getCompTicketRequestId() {
        return this.compTicketRequestId;
    }

    public final @Nullable Integer getCompTicketRequestType() {
        return this.compTicketRequestType;
    }

    public final @Nullable String getCompTicketRequestUserFirstName() {
        return this.compTicketRequestUserFirstName;
    }

    public final @Nullable String getCompTicketRequestUserLastName() {
        return this.compTicketRequestUserLastName;
    }

    public final @Nullable List<CustomQuestion> getCustomQuestions() {
        return this.customQuestions;
    }

    public final @Nullable String getDateCreateUtc() {
        return this.dateCreateUtc;
    }

    public final @Nullable String getEmail() {
        return this.email;
    }

    public final @Nullable String getEmailLabel() {
        return this.emailLabel;
    }

    public final boolean getEmailRequired() {
        return this.emailRequired;
    }

    public final boolean getEmailVisible() {
        return this.emailVisible;
    }

    public final boolean getFieldPassNeeded() {
        return this.fieldPassNeeded;
    }

    public final @Nullable List<FieldPass> getFieldPasses() {
        return this.fieldPasses;
    }

    public final boolean getFieldPassesVisible() {
        return this.fieldPassesVisible;
    }

    public final @Nullable String getFirstName() {
        return this.firstName;
    }

    public final @Nullable String getFirstNameLabel() {
        return this.firstNameLabel;
    }

    public final boolean getFirstNameRequired() {
        return this.firstNameRequired;
    }

    public final boolean getFirstNameVisible() {
        return this.firstNameVisible;
    }

    public final @Nullable Long getGradYear() {
        return this.gradYear;
    }

    public final @Nullable String getGradYearLabel() {
        return this.gradYearLabel;
    }

    public final @Nullable List<Option> getGradYearOptions() {
        return this.gradYearOptions;
    }

    public final boolean getGradYearRequired() {
        return this.gradYearRequired;
    }

    public final boolean getGradYearVisible() {
        return this.gradYearVisible;
    }

    public final @Nullable Integer getGuestCount() {
        return this.guestCount;
    }

    public final @Nullable List<Guest> getGuests() {
        return this.guests;
    }

    public final @Nullable Long getHighSchoolId() {
        return this.highSchoolId;
    }

    public final @Nullable String getHighSchoolLabel() {
        return this.highSchoolLabel;
    }

    public final @Nullable String getHighSchoolName() {
        return this.highSchoolName;
    }

    public final boolean getHighSchoolRequired() {
        return this.highSchoolRequired;
    }

    public final boolean getHighSchoolVisible() {
        return this.highSchoolVisible;
    }

    public final @Nullable String getLastModifiedContentDesc() {
        return this.lastModifiedContentDesc;
    }

    public final @Nullable String getLastModifiedDateUtc() {
        return this.lastModifiedDateUtc;
    }

    public final @Nullable String getLastName() {
        return this.lastName;
    }

    public final @Nullable String getLastNameLabel() {
        return this.lastNameLabel;
    }

    public final boolean getLastNameRequired() {
        return this.lastNameRequired;
    }

    public final boolean getLastNameVisible() {
        return this.lastNameVisible;
    }

    public final @Nullable Integer getMaxGuestNumber() {
        return this.maxGuestNumber;
    }

    public final @Nullable String getMobilePhone() {
        return this.mobilePhone;
    }

    public final @Nullable String getMobilePhoneLabel() {
        return this.mobilePhoneLabel;
    }

    public final boolean getMobilePhoneRequired() {
        return this.mobilePhoneRequired;
    }

    public final boolean getMobilePhoneVisible() {
        return this.mobilePhoneVisible;
    }

    public final @Nullable String getNonTraditionalFamily() {
        return this.nonTraditionalFamily;
    }

    public final @Nullable String getNonTraditionalFamilyLabel() {
        return this.nonTraditionalFamilyLabel;
    }

    /**
     * Like the other choice lists, this list and the plain String value beside it are stored
     * separately. Setting one does not check or change the other.
     */
    public final @Nullable List<Option> getNonTraditionalFamilyOptions() {
        return this.nonTraditionalFamilyOptions;
    }

    public final boolean getNonTraditionalFamilyRequired() {
        return this.nonTraditionalFamilyRequired;
    }

    public final boolean getNonTraditionalFamilyVisible() {
        return this.nonTraditionalFamilyVisible;
    }

    public final @Nullable String getNotes() {
        return this.notes;
    }

    public final @Nullable String getNotesLabel() {
        return this.notesLabel;
    }

    public final boolean getNotesRequired() {
        return this.notesRequired;
    }

    public final boolean getNotesVisible() {
        return this.notesVisible;
    }

    public final @Nullable String getOfficialVisit() {
        return this.officialVisit;
    }

    public final @Nullable String getOfficialVisitLabel() {
        return this.officialVisitLabel;
    }

    /**
     * The selected value is a String while its choices are a List of Option. Nothing here checks
     * that the selection appears among the options.
     */
    public final @Nullable List<Option> getOfficialVisitOptions() {
        return this.officialVisitOptions;
    }

    public final boolean getOfficialVisitRequired() {
        return this.officialVisitRequired;
    }

    public final boolean getOfficialVisitVisible() {
        return this.officialVisitVisible;
    }

    public final @Nullable String getParentNames() {
        return this.parentNames;
    }

    public final @Nullable String getParentNamesLabel() {
        return this.parentNamesLabel;
    }

    public final boolean getParentNamesRequired() {
        return this.parentNamesRequired;
    }

    public final boolean getParentNamesVisible() {
        return this.parentNamesVisible;
    }

    public final @Nullable String getParentPhones() {
        return this.parentPhones;
    }

    public final @Nullable String getParentPhonesLabel() {
        return this.parentPhonesLabel;
    }

    public final boolean getParentPhonesRequired() {
        return this.parentPhonesRequired;
    }

    public final boolean getParentPhonesVisible() {
        return this.parentPhonesVisible;
    }

    public final boolean getParking() {
        return this.parking;
    }

    public final @Nullable String getParkingLabel() {
        return this.parkingLabel;
    }

    public final boolean getParkingRequired() {
        return this.parkingRequired;
    }

    public final boolean getParkingVisible() {
        return this.parkingVisible;
    }

    public final @Nullable String getPosition() {
        return this.position;
    }

    public final @Nullable String getPositionLabel() {
        return this.positionLabel;
    }

    public final boolean getPositionRequired() {
        return this.positionRequired;
    }

    public final boolean getPositionVisible() {
        return this.positionVisible;
    }

    public final @Nullable String getPostalCode() {
        return this.postalCode;
    }

    public final @Nullable String getPostalCodeLabel() {
        return this.postalCodeLabel;
    }

    public final boolean getPostalCodeRequired() {
        return this.postalCodeRequired;
    }

    public final boolean getPostalCodeVisible() {
        return this.postalCodeVisible;
    }

    public final @Nullable Long getRequestedSportId() {
        return this.requestedSportId;
    }

    public final @Nullable String getRequestedSportIdLabel() {
        return this.requestedSportIdLabel;
    }

    public final @Nullable List<Option> getRequestedSportOptions() {
        return this.requestedSportOptions;
    }

    public final boolean getRequestedSportRequired() {
        return this.requestedSportRequired;
    }

    public final boolean getRequestedSportVisible() {
        return this.requestedSportVisible;
    }

    public final @Nullable Long getSportingEventId() {
        return this.sportingEventId;
    }

    public final @Nullable String getSportingEventLabel() {
        return this.sportingEventLabel;
    }

    public final @Nullable List<Option> getSportingEventOptions() {
        return this.sportingEventOptions;
    }

    public final boolean getSportingEventRequired() {
        return this.sportingEventRequired;
    }

    public final boolean getSportingEventVisible() {
        return this.sportingEventVisible;
    }

    public final @Nullable Long getStateId() {
        return this.stateId;
    }

    public final @Nullable String getStateLabel() {
        return this.stateLabel;
    }

    /**
     * stateId is a Long and stateOptions a List of Option. No lookup between them happens in this
     * class, so an id absent from the options is kept as it is.
     */
    public final @Nullable List<Option> getStateOptions() {
        return this.stateOptions;
    }

    public final boolean getStateRequired() {
        return this.stateRequired;
    }

    public final boolean getStateVisible() {
        return this.stateVisible;
    }

    /**
     * This returns the host text. The boolean flag with the almost identical name is read through
     * isStudentHost().
     */
    public final @Nullable String getStudentHost() {
        return this.studentHost;
    }

    public final @Nullable Long getStudentHostComptTicketRequestGuestId() {
        return this.studentHostComptTicketRequestGuestId;
    }

    public final boolean getStudentHostRequired() {
        return this.studentHostRequired;
    }

    public final boolean getStudentHostVisible() {
        return this.studentHostVisible;
    }

    /**
     * The getter name matches the field name isAutonomyRuleMax5, while its setter is
     * setAutonomyRuleMax5.
     */
    public final boolean isAutonomyRuleMax5() {
        return this.isAutonomyRuleMax5;
    }

    /**
     * This returns the boolean flag, not the host text from getStudentHost(). Its setter is the
     * boolean overload of setStudentHost.
     */
    public final boolean isStudentHost() {
        return this.isStudentHost;
    }

    /**
     * List setters keep the caller's list reference. Later changes the caller makes to that list
     * show through this object.
     */
    public final void setAdaSeatingOptions(@Nullable List<Option> adaSeatingOptions) {
    this.adaSeatingOptions = adaSeatingOptions;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setAddressLabel(@Nullable String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public final void setAddressRequired(boolean addressRequired) {
        this.addressRequired = addressRequired;
    }

    public final void setAddressVisible(boolean addressVisible) {
        this.addressVisible = addressVisible;
    }

    /**
     * The setter drops the "is" prefix that the field and its getter keep.
     */
    public final void setAutonomyRuleMax5(boolean autonomyRuleMax5) {
        this.isAutonomyRuleMax5 = autonomyRuleMax5;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setCityLabel(@Nullable String cityLabel) {
        this.cityLabel = cityLabel;
    }

    public final void setCityRequired(boolean cityRequired) {
        this.cityRequired = cityRequired;
    }

    public final void setCityVisible(boolean cityVisible) {
        this.cityVisible = cityVisible;
    }

    public final void setClubName(@Nullable String clubName) {
        this.clubName = clubName;
    }

    public final void setClubNameLabel(@Nullable String clubNameLabel) {
        this.clubNameLabel = clubNameLabel;
    }

    public final void setClubNameRequired(boolean clubNameRequired) {
        this.clubNameRequired = clubNameRequired;
    }

    public final void setClubNameVisible(boolean clubNameVisible) {
        this.clubNameVisible = clubNameVisible;
    }

    public final void setCoachType(@Nullable Long coachType) {
        this.coachType = coachType;
    }

    public final void setCoachTypeLabel(@Nullable String coachTypeLabel) {
        this.coachTypeLabel = coachTypeLabel;
    }

    public final void setCoachTypeOptions(@Nullable List<CoachTypeOption> coachTypeOptions) {
        this.coachTypeOptions = coachTypeOptions;
    }

    public final void setCoachTypeRequired(boolean coachTypeRequired) {
        this.coachTypeRequired = coachTypeRequired;
    }

    public final void setCoachTypeVisible(boolean coachTypeVisible) {
        this.coachTypeVisible = coachTypeVisible;
    }

    public final void setCompTicketPersonTypeOptions(@Nullable List<Option> compTicketPersonTypeOptions) {
        this.compTicketPersonTypeOptions = compTicketPersonTypeOptions;
    }

    public final void setCompTicketRequestId(@Nullable Long compTicketRequestId) {
        this.compTicketRequestId = compTicketRequestId;
    }

    public final void setCompTicketRequestType(@Nullable Integer compTicketRequestType) {
        this.compTicketRequestType = compTicketRequestType;
    }

    public final void setCompTicketRequestUserFirstName(@Nullable String compTicketRequestUserFirstName) {
        this.compTicketRequestUserFirstName = compTicketRequestUserFirstName;
    }

    public final void setCompTicketRequestUserLastName(@Nullable String compTicketRequestUserLastName) {
        this.compTicketRequestUserLastName = compTicketRequestUserLastName;
    }

    public final void setCustomQuestions(@Nullable List<CustomQuestion> customQuestions) {
        this.customQuestions = customQuestions;
    }

    public final void setDateCreateUtc(@Nullable String dateCreateUtc) {
        this.dateCreateUtc = dateCreateUtc;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setEmailLabel(@Nullable String emailLabel) {
        this.emailLabel = emailLabel;
    }

    public final void setEmailRequired(boolean emailRequired) {
        this.emailRequired = emailRequired;
    }

    public final void setEmailVisible(boolean emailVisible) {
        this.emailVisible = emailVisible;
    }

    public final void setFieldPassNeeded(boolean fieldPassNeeded) {
        this.fieldPassNeeded = fieldPassNeeded;
    }

    public final void setFieldPasses(@Nullable List<FieldPass> fieldPasses) {
        this.fieldPasses = fieldPasses;
    }

    public final void setFieldPassesVisible(boolean fieldPassesVisible) {
        this.fieldPassesVisible = fieldPassesVisible;
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setFirstNameLabel(@Nullable String firstNameLabel) {
        this.firstNameLabel = firstNameLabel;
    }

    public final void setFirstNameRequired(boolean firstNameRequired) {
        this.firstNameRequired = firstNameRequired;
    }

    public final void setFirstNameVisible(boolean firstNameVisible) {
        this.firstNameVisible = firstNameVisible;
    }

    public final void setGradYear(@Nullable Long gradYear) {
        this.gradYear = gradYear;
    }

    public final void setGradYearLabel(@Nullable String gradYearLabel) {
        this.gradYearLabel = gradYearLabel;
    }

    public final void setGradYearOptions(@Nullable List<Option> gradYearOptions) {
        this.gradYearOptions = gradYearOptions;
    }

    public final void setGradYearRequired(boolean gradYearRequired) {
        this.gradYearRequired = gradYearRequired;
    }

    public final void setGradYearVisible(boolean gradYearVisible) {
        this.gradYearVisible = gradYearVisible;
    }

    public final void setGuestCount(@Nullable Integer guestCount) {
        this.guestCount = guestCount;
    }

    public final void setGuests(@Nullable List<Guest> guests) {
        this.guests = guests;
    }

    public final void setHighSchoolId(@Nullable Long highSchoolId) {
        this.highSchoolId = highSchoolId;
    }

    public final void setHighSchoolLabel(@Nullable String highSchoolLabel) {
        this.highSchoolLabel = highSchoolLabel;
    }

    public final void setHighSchoolName(@Nullable String highSchoolName) {
        this.highSchoolName = highSchoolName;
    }

    public final void setHighSchoolRequired(boolean highSchoolRequired) {
        this.highSchoolRequired = highSchoolRequired;
    }

    public final void setHighSchoolVisible(boolean highSchoolVisible) {
        this.highSchoolVisible = highSchoolVisible;
    }

    public final void setLastModifiedContentDesc(@Nullable String lastModifiedContentDesc) {
        this.lastModifiedContentDesc = lastModifiedContentDesc;
    }

    public final void setLastModifiedDateUtc(@Nullable String lastModifiedDateUtc) {
        this.lastModifiedDateUtc = lastModifiedDateUtc;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setLastNameLabel(@Nullable String lastNameLabel) {
        this.lastNameLabel = lastNameLabel;
    }

    public final void setLastNameRequired(boolean lastNameRequired) {
        this.lastNameRequired = lastNameRequired;
    }

    public final void setLastNameVisible(boolean lastNameVisible) {
        this.lastNameVisible = lastNameVisible;
    }

    public final void setMaxGuestNumber(@Nullable Integer maxGuestNumber) {
        this.maxGuestNumber = maxGuestNumber;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setMobilePhoneLabel(@Nullable String mobilePhoneLabel) {
        this.mobilePhoneLabel = mobilePhoneLabel;
    }

    public final void setMobilePhoneRequired(boolean mobilePhoneRequired) {
        this.mobilePhoneRequired = mobilePhoneRequired;
    }

    public final void setMobilePhoneVisible(boolean mobilePhoneVisible) {
        this.mobilePhoneVisible = mobilePhoneVisible;
    }

    public final void setNonTraditionalFamily(@Nullable String nonTraditionalFamily) {
        this.nonTraditionalFamily = nonTraditionalFamily;
    }

    public final void setNonTraditionalFamilyLabel(@Nullable String nonTraditionalFamilyLabel) {
        this.nonTraditionalFamilyLabel = nonTraditionalFamilyLabel;
    }

    public final void setNonTraditionalFamilyOptions(@Nullable List<Option> nonTraditionalFamilyOptions) {
        this.nonTraditionalFamilyOptions = nonTraditionalFamilyOptions;
    }

    public final void setNonTraditionalFamilyRequired(boolean nonTraditionalFamilyRequired) {
        this.nonTraditionalFamilyRequired = nonTraditionalFamilyRequired;
    }

    public final void setNonTraditionalFamilyVisible(boolean nonTraditionalFamilyVisible) {
        this.nonTraditionalFamilyVisible = nonTraditionalFamilyVisible;
    }

    public final void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    public final void setNotesLabel(@Nullable String notesLabel) {
        this.notesLabel = notesLabel;
    }

    public final void setNotesRequired(boolean notesRequired) {
        this.notesRequired = notesRequired;
    }

    public final void setNotesVisible(boolean notesVisible) {
        this.notesVisible = notesVisible;
    }

    public final void setOfficialVisit(@Nullable String officialVisit) {
        this.officialVisit = officialVisit;
    }

    public final void setOfficialVisitLabel(@Nullable String officialVisitLabel) {
        this.officialVisitLabel = officialVisitLabel;
    }

    public final void setOfficialVisitOptions(@Nullable List<Option> officialVisitOptions) {
        this.officialVisitOptions = officialVisitOptions;
    }

    public final void setOfficialVisitRequired(boolean officialVisitRequired) {
        this.officialVisitRequired = officialVisitRequired;
    }

    public final void setOfficialVisitVisible(boolean officialVisitVisible) {
        this.officialVisitVisible = officialVisitVisible;
    }

    public final void setParentNames(@Nullable String parentNames) {
        this.parentNames = parentNames;
    }

    public final void setParentNamesLabel(@Nullable String parentNamesLabel) {
        this.parentNamesLabel = parentNamesLabel;
    }

    public final void setParentNamesRequired(boolean parentNamesRequired) {
        this.parentNamesRequired = parentNamesRequired;
    }

    public final void setParentNamesVisible(boolean parentNamesVisible) {
        this.parentNamesVisible = parentNamesVisible;
    }

    public final void setParentPhones(@Nullable String parentPhones) {
        this.parentPhones = parentPhones;
    }

    public final void setParentPhonesLabel(@Nullable String parentPhonesLabel) {
        this.parentPhonesLabel = parentPhonesLabel;
    }

    public final void setParentPhonesRequired(boolean parentPhonesRequired) {
        this.parentPhonesRequired = parentPhonesRequired;
    }

    public final void setParentPhonesVisible(boolean parentPhonesVisible) {
        this.parentPhonesVisible = parentPhonesVisible;
    }

    public final void setParking(boolean parking) {
        this.parking = parking;
    }

    public final void setParkingLabel(@Nullable String parkingLabel) {
        this.parkingLabel = parkingLabel;
    }

    public final void setParkingRequired(boolean parkingRequired) {
        this.parkingRequired = parkingRequired;
    }

    public final void setParkingVisible(boolean parkingVisible) {
        this.parkingVisible = parkingVisible;
    }

    public final void setPosition(@Nullable String position) {
        this.position = position;
    }

    public final void setPositionLabel(@Nullable String positionLabel) {
        this.positionLabel = positionLabel;
    }

    public final void setPositionRequired(boolean positionRequired) {
        this.positionRequired = positionRequired;
    }

    public final void setPositionVisible(boolean positionVisible) {
        this.positionVisible = positionVisible;
    }

    public final void setPostalCode(@Nullable String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setPostalCodeLabel(@Nullable String postalCodeLabel) {
        this.postalCodeLabel = postalCodeLabel;
    }

    public final void setPostalCodeRequired(boolean postalCodeRequired) {
        this.postalCodeRequired = postalCodeRequired;
    }

    public final void setPostalCodeVisible(boolean postalCodeVisible) {
        this.postalCodeVisible = postalCodeVisible;
    }

    /**
     * Within this class, calling this with false is the only way to clear the default of true.
     */
    public final void setRequestedSportDisable(boolean requestedSportDisable) {
        this.requestedSportDisable = requestedSportDisable;
    }

    public final void setRequestedSportId(@Nullable Long requestedSportId) {
        this.requestedSportId = requestedSportId;
    }

    public final void setRequestedSportIdLabel(@Nullable String requestedSportIdLabel) {
        this.requestedSportIdLabel = requestedSportIdLabel;
    }

    public final void setRequestedSportOptions(@Nullable List<Option> requestedSportOptions) {
        this.requestedSportOptions = requestedSportOptions;
    }

    public final void setRequestedSportRequired(boolean requestedSportRequired) {
        this.requestedSportRequired = requestedSportRequired;
    }

    public final void setRequestedSportVisible(boolean requestedSportVisible) {
        this.requestedSportVisible = requestedSportVisible;
    }

    /**
     * Within this class, calling this with false is the only way to clear the default of true.
     */
    public final void setSportingEventDisable(boolean sportingEventDisable) {
        this.sportingEventDisable = sportingEventDisable;
    }

    public final void setSportingEventId(@Nullable Long sportingEventId) {
        this.sportingEventId = sportingEventId;
    }

    public final void setSportingEventLabel(@Nullable String sportingEventLabel) {
        this.sportingEventLabel = sportingEventLabel;
    }

    public final void setSportingEventOptions(@Nullable List<Option> sportingEventOptions) {
        this.sportingEventOptions = sportingEventOptions;
    }

    public final void setSportingEventRequired(boolean sportingEventRequired) {
        this.sportingEventRequired = sportingEventRequired;
    }

    public final void setSportingEventVisible(boolean sportingEventVisible) {
        this.sportingEventVisible = sportingEventVisible;
    }

    public final void setStateId(@Nullable Long stateId) {
        this.stateId = stateId;
    }

    public final void setStateLabel(@Nullable String stateLabel) {
        this.stateLabel = stateLabel;
    }

    public final void setStateOptions(@Nullable List<Option> stateOptions) {
        this.stateOptions = stateOptions;
    }

    public final void setStateRequired(boolean stateRequired) {
        this.stateRequired = stateRequired;
    }

    public final void setStateVisible(boolean stateVisible) {
        this.stateVisible = stateVisible;
    }

    /**
     * A null literal, as in setStudentHost(null), resolves to this String overload because a
     * primitive boolean cannot take null. It clears the host text and leaves the isStudentHost
     * flag untouched.
     */
    public final void setStudentHost(@Nullable String studentHost) {
        this.studentHost = studentHost;
    }

    // Overload that sets the isStudentHost flag rather than the host text
    public final void setStudentHost(boolean isStudentHost) {
        this.isStudentHost = isStudentHost;
    }

    public final void setStudentHostComptTicketRequestGuestId(@Nullable Long studentHostComptTicketRequestGuestId) {
        this.studentHostComptTicketRequestGuestId = studentHostComptTicketRequestGuestId;
    }

    public final void setStudentHostRequired(boolean studentHostRequired) {
        this.studentHostRequired = studentHostRequired;
    }

    public final void setStudentHostVisible(boolean studentHostVisible) {
        this.studentHostVisible = studentHostVisible;
    }
}
