/*
 * Maps one JSON object onto a mutable holder, key by key through Gson's @SerializedName, and
 * exposes each field through plain getters and setters with no logic between them. Many entries
 * come as a group: a value, a display label, Required and Visible flags, and for pick lists an
 * options list, so a caller reads a group together to build and check one input. Values come in
 * from Gson or from the setters and go out through the getters unchanged, and nothing here
 * validates, converts or cross-checks them. Missing keys leave boxed and reference fields null and
 * booleans false, except the two Disable flags, which start true.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so Java supplies a public no-arg one; Gson calls that
 * constructor, which makes the field initializers below run before any JSON value is written. The
 * class defines no equals or hashCode, so two instances with identical content still compare
 * unequal with equals, and a HashSet keeps both.
 */
public final class RequestInfoData {

/**
 * Boxed Long rather than long, so a payload without this key leaves null instead of 0, and callers
 * can tell "no id yet" from an id of zero.
 */
@SerializedName("CompTicketRequestId")
    @Nullable
    private Long compTicketRequestId;
    /**
     * Kept as the raw number from the payload; no method in this class maps it to a name or checks
     * its range.
     */
    @SerializedName("CompTicketRequestType")
    @Nullable
    private Integer compTicketRequestType;
    /**
     * These requester name fields are separate from the form's FirstName and LastName values
     * further down; nothing copies one pair into the other, so both must be read or set on their
     * own.
     */
    @SerializedName("CompTicketRequestUserFirstName")
    @Nullable
    private String compTicketRequestUserFirstName;
    @SerializedName("CompTicketRequestUserLastName")
    @Nullable
    private String compTicketRequestUserLastName;
    /**
     * The JSON key is DateCreatedUtc while the field and its accessors say dateCreate, and only
     * the annotation decides the wire name, so renaming the field or accessors does not change
     * what Gson reads or writes. The date stays a raw string with no parsing here.
     */
    @SerializedName("DateCreatedUtc")
    @Nullable
    private String dateCreateUtc;
    /**
     * Also an unparsed string; this class never compares it with the creation date, so any
     * ordering between the two is up to the payload.
     */
    @SerializedName("LastModifiedDateUtc")
    @Nullable
    private String lastModifiedDateUtc;
    /**
     * Text value for the student host entry, distinct from the isStudentHost flag below; unlike
     * most groups it has Required and Visible flags but no label field.
     */
    @SerializedName("StudentHost")
    @Nullable
    private String studentHost;
    /**
     * Primitive boolean, so a payload without this key yields false, and "not sent" cannot be told
     * apart from an explicit false.
     */
    @SerializedName("IsStudentHost")
    private boolean isStudentHost;
    /**
     * Separate from the FieldPassNeeded flag further down; the two are read and written through
     * different accessors and nothing here keeps them in step.
     */
    @SerializedName("IsStudentHostFieldPassNeeded")
    private boolean isStudentHostFieldPassNeeded;
    /**
     * Gson matches the key text exactly, so this spelling has to match the payload letter for
     * letter; the accessors keep the same spelling.
     */
    @SerializedName("StudentHostComptTicketRequestGuestId")
    @Nullable
    private Long studentHostComptTicketRequestGuestId;
    /**
     * Required and Visible flags are stored independently, so a field can be marked required while
     * hidden; nothing in this class rejects that combination.
     */
    @SerializedName("StudentHostRequired")
    private boolean studentHostRequired;
    @SerializedName("StudentHostVisible")
    private boolean studentHostVisible;
    /**
     * Nullable Integer; calling code that unboxes it into an int throws NullPointerException when
     * the key was absent.
     */
    @SerializedName("MaxGuestNumber")
    @Nullable
    private Integer maxGuestNumber;
    /**
     * Held apart from maxGuestNumber and from the Guests list: a payload with GuestCount 3,
     * MaxGuestNumber 2 and two Guests entries loads exactly as sent, since no method here compares
     * or recounts them.
     */
    @SerializedName("GuestCount")
    @Nullable
    private Integer guestCount;
    /**
     * Long id chosen from coachTypeOptions; nothing here checks that the id is one of the offered
     * options.
     */
    @SerializedName("CoachType")
    @Nullable
    private Long coachType;
    @SerializedName("CoachTypeLabel")
    @Nullable
    private String coachTypeLabel;
    @SerializedName("CoachTypeRequired")
    private boolean coachTypeRequired;
    /**
     * Unlike the other pick lists, which hold Option, this one holds CoachTypeOption, so code that
     * handles every options list in one way has to treat this one separately. An absent key leaves
     * null, not an empty list.
     */
    @SerializedName("CoachTypeOptions")
    @Nullable
    private List<CoachTypeOption> coachTypeOptions;
    @SerializedName("CoachTypeVisible")
    private boolean coachTypeVisible;
    /**
     * Start of a four-field group: value, label, Visible and Required. The declaration order of
     * the flags varies between groups, but Gson binds by key name, so the order has no effect.
     */
    @SerializedName("ClubName")
    @Nullable
    private String clubName;
    @SerializedName("ClubNameLabel")
    @Nullable
    private String clubNameLabel;
    @SerializedName("ClubNameVisible")
    private boolean clubNameVisible;
    @SerializedName("ClubNameRequired")
    private boolean clubNameRequired;
    /**
     * Selected sport as a Long id; its label key is RequestedSportIdLabel, which carries "Id"
     * unlike the other label keys, and the accessors follow that spelling.
     */
    @SerializedName("RequestedSportId")
    @Nullable
    private Long requestedSportId;
    @SerializedName("RequestedSportIdLabel")
    @Nullable
    private String requestedSportIdLabel;
    @SerializedName("RequestedSportRequired")
    private boolean requestedSportRequired;
    /**
     * Nullable list of choices for the sport; an absent key leaves null, so a caller iterating it
     * must check for null first.
     */
    @SerializedName("RequestedSportOptions")
    @Nullable
    private List<Option> requestedSportOptions;

    /**
     * Declared above its field; Java allows a method to read a field declared later in the class
     * body.
     */
    public final boolean getRequestedSportDisable() {
        return requestedSportDisable;
    }

    /**
     * One of only two booleans with an initializer. Because Gson runs the no-arg constructor, a
     * payload without RequestedSportDisable leaves true here, while every other boolean in the
     * class falls back to false; only an explicit false in the JSON, or the setter, clears it.
     */
    @SerializedName("RequestedSportDisable")
    private boolean requestedSportDisable = true;

    public final boolean getSportingEventDisable() {
        return sportingEventDisable;
    }

    /**
     * Same default as requestedSportDisable: true unless the payload sends false or
     * setSportingEventDisable is called.
     */
    @SerializedName("SportingEventDisable")
    private boolean sportingEventDisable = true;
    @SerializedName("RequestedSportVisible")
    private boolean requestedSportVisible;
    /**
     * Selected event as a nullable Long id; nothing here ties it to requestedSportId or checks it
     * against sportingEventOptions.
     */
    @SerializedName("SportingEventId")
    @Nullable
    private Long sportingEventId;
    @SerializedName("SportingEventLabel")
    @Nullable
    private String sportingEventLabel;
    @SerializedName("SportingEventRequired")
    private boolean sportingEventRequired;
    @SerializedName("SportingEventOptions")
    @Nullable
    private List<Option> sportingEventOptions;
    @SerializedName("SportingEventVisible")
    private boolean sportingEventVisible;
    /**
     * The parking value itself is a boolean, not a string like most group values, so an absent key
     * reads as false and looks the same as an explicit "no".
     */
    @SerializedName("Parking")
    private boolean parking;
    @SerializedName("ParkingLabel")
    @Nullable
    private String parkingLabel;
    @SerializedName("ParkingRequired")
    private boolean parkingRequired;
    @SerializedName("ParkingVisible")
    private boolean parkingVisible;
    /**
     * Free text with its label and flags; no length or content check happens in this class.
     */
    @SerializedName("Notes")
    @Nullable
    private String notes;
    @SerializedName("NotesLabel")
    @Nullable
    private String notesLabel;
    @SerializedName("NotesRequired")
    private boolean notesRequired;
    @SerializedName("NotesVisible")
    private boolean notesVisible;
    /**
     * Form value for the first name, independent of compTicketRequestUserFirstName above.
     */
    @SerializedName("FirstName")
    @Nullable
    private String firstName;
    @SerializedName("FirstNameLabel")
    @Nullable
    private String firstNameLabel;
    @SerializedName("FirstNameRequired")
    private boolean firstNameRequired;
    @SerializedName("FirstNameVisible")
    private boolean firstNameVisible;
    @SerializedName("LastName")
    @Nullable
    private String lastName;
    @SerializedName("LastNameLabel")
    @Nullable
    private String lastNameLabel;
    @SerializedName("LastNameRequired")
    private boolean lastNameRequired;
    @SerializedName("LastNameVisible")
    private boolean lastNameVisible;
    /**
     * Phone number as a plain string; no format check is made when Gson or the setter fills it.
     */
    @SerializedName("MobilePhone")
    @Nullable
    private String mobilePhone;
    @SerializedName("MobilePhoneLabel")
    @Nullable
    private String mobilePhoneLabel;
    @SerializedName("MobilePhoneRequired")
    private boolean mobilePhoneRequired;
    @SerializedName("MobilePhoneVisible")
    private boolean mobilePhoneVisible;
    /**
     * Email kept as a plain string; the class does not check its format.
     */
    @SerializedName("Email")
    @Nullable
    private String email;
    @SerializedName("EmailLabel")
    @Nullable
    private String emailLabel;
    @SerializedName("EmailRequired")
    private boolean emailRequired;
    @SerializedName("EmailVisible")
    private boolean emailVisible;
    @SerializedName("Address")
    @Nullable
    private String address;
    @SerializedName("AddressLabel")
    @Nullable
    private String addressLabel;
    @SerializedName("AddressRequired")
    private boolean addressRequired;
    @SerializedName("AddressVisible")
    private boolean addressVisible;
    @SerializedName("City")
    @Nullable
    private String city;
    @SerializedName("CityLabel")
    @Nullable
    private String cityLabel;
    @SerializedName("CityRequired")
    private boolean cityRequired;
    @SerializedName("CityVisible")
    private boolean cityVisible;
    /**
     * State as a Long id; a payload with StateId 7 and StateOptions lacking 7 still loads both
     * unchanged, since nothing matches the id against the list.
     */
    @SerializedName("StateId")
    @Nullable
    private Long stateId;
    @SerializedName("StateLabel")
    @Nullable
    private String stateLabel;
    @SerializedName("StateRequired")
    private boolean stateRequired;
    @SerializedName("StateVisible")
    private boolean stateVisible;
    @SerializedName("StateOptions")
    @Nullable
    private List<Option> stateOptions;
    /**
     * Stored as a String, so a code such as "02134" keeps its leading zero; read into a Long it
     * would become 2134.
     */
    @SerializedName("PostalCode")
    @Nullable
    private String postalCode;
    @SerializedName("PostalCodeLabel")
    @Nullable
    private String postalCodeLabel;
    @SerializedName("PostalCodeRequired")
    private boolean postalCodeRequired;
    @SerializedName("PostalCodeVisible")
    private boolean postalCodeVisible;
    /**
     * Graduation year as a nullable Long, chosen from gradYearOptions; no range check is done
     * here.
     */
    @SerializedName("GradYear")
    @Nullable
    private Long gradYear;
    @SerializedName("GradYearLabel")
    @Nullable
    private String gradYearLabel;
    @SerializedName("GradYearRequired")
    private boolean gradYearRequired;
    @SerializedName("GradYearOptions")
    @Nullable
    private List<Option> gradYearOptions;
    @SerializedName("GradYearVisible")
    private boolean gradYearVisible;
    /**
     * Both an id and a name are held for the high school, and each is set and read on its own, so
     * nothing keeps them consistent.
     */
    @SerializedName("HighSchoolId")
    @Nullable
    private Long highSchoolId;
    @SerializedName("HighSchoolLabel")
    @Nullable
    private String highSchoolLabel;
    @SerializedName("HighSchoolName")
    @Nullable
    private String highSchoolName;
    @SerializedName("HighSchoolRequired")
    private boolean highSchoolRequired;
    @SerializedName("HighSchoolVisible")
    private boolean highSchoolVisible;
    /**
     * Position as free text with label and flags; it has no options list.
     */
    @SerializedName("Position")
    @Nullable
    private String position;
    @SerializedName("PositionLabel")
    @Nullable
    private String positionLabel;
    @SerializedName("PositionRequired")
    private boolean positionRequired;
    @SerializedName("PositionVisible")
    private boolean positionVisible;
    /**
     * All parent names in one string rather than a list; splitting, if any, is left to callers.
     */
    @SerializedName("ParentNames")
    @Nullable
    private String parentNames;
    @SerializedName("ParentNamesLabel")
    @Nullable
    private String parentNamesLabel;
    @SerializedName("ParentNamesRequired")
    private boolean parentNamesRequired;
    @SerializedName("ParentNamesVisible")
    private boolean parentNamesVisible;
    /**
     * Parent phone numbers also in a single string, with no format check.
     */
    @SerializedName("ParentPhones")
    @Nullable
    private String parentPhones;
    @SerializedName("ParentPhonesLabel")
    @Nullable
    private String parentPhonesLabel;
    @SerializedName("ParentPhonesRequired")
    private boolean parentPhonesRequired;
    @SerializedName("ParentPhonesVisible")
    private boolean parentPhonesVisible;
    /**
     * A string value with its own options list; nothing here checks that the value matches an
     * offered option.
     */
    @SerializedName("NonTraditionalFamily")
    @Nullable
    private String nonTraditionalFamily;
    @SerializedName("NonTraditionalFamilyLabel")
    @Nullable
    private String nonTraditionalFamilyLabel;
    @SerializedName("NonTraditionalFamilyRequired")
    private boolean nonTraditionalFamilyRequired;
    @SerializedName("NonTraditionalFamilyOptions")
    @Nullable
    private List<Option> nonTraditionalFamilyOptions;

    /**
     * The getter keeps the field's "is" prefix while the setter below drops it; tools that pair
     * getters and setters by name may treat these two differently.
     */
    public final boolean isStudentHostFieldPassNeeded() {
        return isStudentHostFieldPassNeeded;
    }

    public final void setStudentHostFieldPassNeeded(boolean studentHostFieldPassNeeded) {
        isStudentHostFieldPassNeeded = studentHostFieldPassNeeded;
    }

    /**
     * Visibility flag for the group above, declared after the accessor pair but bound by key name
     * like every other field.
     */
    @SerializedName("NonTraditionalFamilyVisible")
    private boolean nonTraditionalFamilyVisible;
    /**
     * String value with an options list, the same shape as nonTraditionalFamily.
     */
    @SerializedName("OfficialVisit")
    @Nullable
    private String officialVisit;
    @SerializedName("OfficialVisitLabel")
    @Nullable
    private String officialVisitLabel;
    @SerializedName("OfficialVisitRequired")
    private boolean officialVisitRequired;
    @SerializedName("OfficialVisitVisible")
    private boolean officialVisitVisible;
    @SerializedName("OfficialVisitOptions")
    @Nullable
    private List<Option> officialVisitOptions;
    /**
     * JSON key ADASeatingOptions binds to the camel-case field adaSeatingOptions. Only the options
     * list is held; there is no matching value, label or flag field in this class.
     */
    @SerializedName("ADASeatingOptions")
    @Nullable
    private List<Option> adaSeatingOptions;
    /**
     * Another options list with no paired value field here.
     */
    @SerializedName("CompTicketPersonTypeOptions")
    @Nullable
    private List<Option> compTicketPersonTypeOptions;
    /**
     * Nullable list of guest records; its size is not checked against guestCount or
     * maxGuestNumber.
     */
    @SerializedName("Guests")
    @Nullable
    private List<Guest> guests;
    /**
     * Free text stored as sent; nothing here reads or derives it.
     */
    @SerializedName("LastModifiedContentDesc")
    @Nullable
    private String lastModifiedContentDesc;
    /**
     * Stored only: no method in this class reads this flag to limit guests or any other value.
     */
    @SerializedName("IsAutonomyRuleMax5")
    private boolean isAutonomyRuleMax5;
    /**
     * The general field-pass flag, separate from isStudentHostFieldPassNeeded; setting one leaves
     * the other unchanged.
     */
    @SerializedName("FieldPassNeeded")
    private boolean fieldPassNeeded;
    @SerializedName("FieldPassesVisible")
    private boolean fieldPassesVisible;
    /**
     * Nullable list; fieldPassNeeded and fieldPassesVisible are not derived from whether this list
     * is empty.
     */
    @SerializedName("FieldPasses")
    @Nullable
    private List<FieldPass> fieldPasses;
    /**
     * Nullable list of custom questions; an absent key leaves null rather than an empty list.
     */
    @SerializedName("CustomQuestions")
    @Nullable
    private List<CustomQuestion> customQuestions;

    /**
     * Returns the stored reference itself, not a copy, so a caller that changes this list changes
     * what this object holds; the same holds for every list getter here.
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

    /**
     * A plain stored flag; a caller must combine it with the value itself to decide whether a
     * required address is empty.
     */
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

    /**
     * Null when the payload sent no CoachType, so unboxing it to long in calling code throws
     * NullPointerException.
     */
    public final @Nullable Long getCoachType() {
        return this.coachType;
    }

    public final @Nullable String getCoachTypeLabel() {
        return this.coachTypeLabel;
    }

    /**
     * Returns CoachTypeOption entries, not Option, unlike the other options getters.
     */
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

    /**
     * Null when the payload had no id; the getter does not substitute a default.
     */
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

    /**
     * Named after the field, not the JSON key DateCreatedUtc, so searches for "DateCreated" will
     * not find this accessor.
     */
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

    /**
     * Reads the general flag only; the student host variant is isStudentHostFieldPassNeeded().
     */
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

    /**
     * Nullable; assigning the result to an int unboxes it and throws NullPointerException when the
     * key was absent.
     */
    public final @Nullable Integer getGuestCount() {
        return this.guestCount;
    }

    /**
     * May be null; callers should check before iterating, since Gson leaves absent lists null.
     */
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

    /**
     * Nullable limit; no method here applies it to guestCount or guests.
     */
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

    /**
     * Returns the parking value, not its visibility; getParkingVisible is the display flag.
     */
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

    /**
     * Nullable id; compare with Long.equals, not ==, because == on two Long objects compares
     * references once values fall outside the small cached range.
     */
    public final @Nullable Long getRequestedSportId() {
        return this.requestedSportId;
    }

    /**
     * Spelling follows the field and the RequestedSportIdLabel key.
     */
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

    /**
     * Nullable id, read on its own; getSportingEventDisable reports whether the input is disabled.
     */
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
     * Returns the host text; the boolean flag is read through isStudentHost().
     */
    public final @Nullable String getStudentHost() {
        return this.studentHost;
    }

    /**
     * Spelling follows the field and its JSON key exactly.
     */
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
     * Uses the "is" prefix like the field, while its setter is setAutonomyRuleMax5.
     */
    public final boolean isAutonomyRuleMax5() {
        return this.isAutonomyRuleMax5;
    }

    /**
     * Reads the boolean flag; shares its base name with the String-valued getStudentHost.
     */
    public final boolean isStudentHost() {
        return this.isStudentHost;
    }

    /**
     * Stores the passed list reference as-is, so later changes the caller makes to that list show
     * up through the getter.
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
     * Drops the "is" prefix from the field name; the flag is stored and nothing else changes.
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

    /**
     * Accepts CoachTypeOption entries only, so an Option list cannot be passed here.
     */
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

    /**
     * Accepts null, which clears the id; no check is made against any previous value.
     */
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

    /**
     * Takes any string, including one that is not a date; no parsing or format check happens here.
     */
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

    /**
     * Updates only the count: guests and maxGuestNumber stay as they were, so callers that change
     * the list must set this themselves if they need the two to agree.
     */
    public final void setGuestCount(@Nullable Integer guestCount) {
        this.guestCount = guestCount;
    }

    /**
     * Replaces the list reference without touching guestCount.
     */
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

    /**
     * No check against guestCount or the guests list.
     */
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

    /**
     * Sets the parking value itself, not its Visible or Required flag.
     */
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

    /**
     * Any string is accepted, so formatting such as leading zeros is kept exactly as passed.
     */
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
     * Apart from a false in the payload, this is the only way to clear the true default set by the
     * field initializer.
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
     * Like setRequestedSportDisable, this is the only way besides the payload to move this flag
     * off its default of true.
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

    /**
     * No check that the id appears in stateOptions.
     */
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
     * String overload; a call with a literal null resolves here, because null cannot convert to
     * the primitive boolean of the other overload.
     */
    public final void setStudentHost(@Nullable String studentHost) {
        this.studentHost = studentHost;
    }

    // Overload that sets the isStudentHost flag rather than the host text
    public final void setStudentHost(boolean isStudentHost) {
        // A Boolean argument such as Boolean.TRUE unboxes and selects this overload, since Boolean
        // cannot convert to String.
        this.isStudentHost = isStudentHost;
    }

    /**
     * Stores the id unchanged; nothing checks that it matches any entry in guests.
     */
    public final void setStudentHostComptTicketRequestGuestId(@Nullable Long studentHostComptTicketRequestGuestId) {
        this.studentHostComptTicketRequestGuestId = studentHostComptTicketRequestGuestId;
    }

    /**
     * Sets only the Required flag; visibility is set separately by setStudentHostVisible.
     */
    public final void setStudentHostRequired(boolean studentHostRequired) {
        this.studentHostRequired = studentHostRequired;
    }

    /**
     * Sets only the Visible flag; the host text and isStudentHost flag are unchanged.
     */
    public final void setStudentHostVisible(boolean studentHostVisible) {
        this.studentHostVisible = studentHostVisible;
    }
}
