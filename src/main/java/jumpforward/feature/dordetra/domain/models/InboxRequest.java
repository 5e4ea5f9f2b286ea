/*
 * Holds one inbox entry as decoded from JSON by Gson. Each private field is bound to a JSON key
 * through @SerializedName, and getter and setter pairs give read and write access. Every field is
 * a nullable boxed type, so a key the payload omits leaves the field null rather than zero or
 * false. The class enforces no rules between fields, so any validation is left to callers.
 * Instances arrive as a list inside InboxRequestsData.
 */
package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, and Gson fills the fields directly by
 * reflection. The setters therefore do not run during decoding, and any logic added to them would
 * not apply to parsed data.
 */
public final class InboxRequest {
    @SerializedName("Address")
    @Nullable
    private String address;
    @SerializedName("City")
    @Nullable
    private String city;
    /**
     * Boxed Long, so an absent id stays null. Callers must null-check before unboxing, or a
     * NullPointerException follows.
     */
    @SerializedName("CompTicketRequestId")
    @Nullable
    private Long compTicketRequestId;
    @SerializedName("CreatedBy")
    @Nullable
    private String createdBy;
    /**
     * Held as a Long code, and this class attaches no meaning to its values.
     */
    @SerializedName("CreatedByUserTypeCode")
    @Nullable
    private Long createdByUserTypeCode;
    @SerializedName("Email")
    @Nullable
    private String email;
    @SerializedName("FirstName")
    @Nullable
    private String firstName;
    @SerializedName("GradYear")
    @Nullable
    private Long gradYear;
    /**
     * Null means the key was absent, which is distinct from an explicit 0.
     */
    @SerializedName("GuestCount")
    @Nullable
    private Integer guestCount;
    /**
     * The JSON key is spelled HighschoolId with a lower-case s, while the field and accessors use
     * highSchoolId. The key must stay as the payload spells it.
     */
    @SerializedName("HighschoolId")
    @Nullable
    private Long highSchoolId;
    @SerializedName("HighSchoolORClub")
    @Nullable
    private String highSchoolORClub;
    /**
     * This is the only key here that starts with a lower-case letter. Because matching is case
     * sensitive, a payload sending IsAccepted would leave this field null.
     */
    @SerializedName("isAccepted")
    @Nullable
    private Boolean isAccepted;
    @SerializedName("LastName")
    @Nullable
    private String lastName;
    @SerializedName("MobilePhone")
    @Nullable
    private String mobilePhone;
    /**
     * The key, field and accessors all use the spelling OfficalVisit. The key must match the
     * payload exactly, so changing the spelling in the annotation would stop it decoding.
     */
    @SerializedName("OfficalVisit")
    @Nullable
    private Boolean officalVisit;
    @SerializedName("OnCampusId")
    @Nullable
    private Long onCampusId;
    /**
     * Parents' names and phones are each a single string, so more than one name or number arrives
     * already joined in one value.
     */
    @SerializedName("ParentsNames")
    @Nullable
    private String parentsNames;
    @SerializedName("ParentsPhones")
    @Nullable
    private String parentsPhones;
    @SerializedName("Position")
    @Nullable
    private String position;
    @SerializedName("PostalCode")
    @Nullable
    private String postalCode;
    /**
     * The request type is held both as text here and as a numeric id in RequestTypeId, and nothing
     * in this class keeps the two consistent.
     */
    @SerializedName("RequestType")
    @Nullable
    private String requestType;
    @SerializedName("RequestTypeId")
    @Nullable
    private Long requestTypeId;
    /**
     * The requested sport's description and id are decoded separately from SportId, and the class
     * does not relate them.
     */
    @SerializedName("RequestedSportDesc")
    @Nullable
    private String requestedSportDesc;
    @SerializedName("RequestedSportId")
    @Nullable
    private Long requestedSportId;
    @SerializedName("SportId")
    @Nullable
    private Long sportId;
    @SerializedName("SportingEventId")
    @Nullable
    private Long sportingEventId;
    /**
     * State is held both as text and as StateId, each decoded on its own, so either can be null
     * while the other is set.
     */
    @SerializedName("State")
    @Nullable
    private String state;
    @SerializedName("StateId")
    @Nullable
    private Long stateId;
    /**
     * Status is kept as free text, and ReviewStatus is not applied to it here.
     */
    @SerializedName("Status")
    @Nullable
    private String status;
    @SerializedName("StudentHost")
    @Nullable
    private String studentHost;
    /**
     * TicketCount and GuestCount are separate Integers with no relation checked between them.
     */
    @SerializedName("TicketCount")
    @Nullable
    private Integer ticketCount;

    @Nullable
    public final String getAddress() {
        return address;
    }

    @Nullable
    public final String getCity() {
        return city;
    }

    @Nullable
    public final Long getCompTicketRequestId() {
        return compTicketRequestId;
    }

    @Nullable
    public final String getCreatedBy() {
        return createdBy;
    }

    @Nullable
    public final Long getCreatedByUserTypeCode() {
        return createdByUserTypeCode;
    }

    @Nullable
    public final String getEmail() {
        return email;
    }

    @Nullable
    public final String getFirstName() {
        return firstName;
    }

    @Nullable
    public final Long getGradYear() {
        return gradYear;
    }

    @Nullable
    public final Integer getGuestCount() {
        return guestCount;
    }

    @Nullable
    public final Long getHighSchoolId() {
        return highSchoolId;
    }

    @Nullable
    public final String getHighSchoolORClub() {
        return highSchoolORClub;
    }

    /**
     * The getter is named isAccepted to match the field, while the setter is setAccepted. Under
     * bean naming rules the is prefix applies only to primitive boolean, so tools may not pair
     * these as one property for a Boolean wrapper.
     */
    @Nullable
    public final Boolean isAccepted() {
        return isAccepted;
    }

    @Nullable
    public final String getLastName() {
        return lastName;
    }

    @Nullable
    public final String getMobilePhone() {
        return mobilePhone;
    }

    @Nullable
    public final Boolean getOfficalVisit() {
        return officalVisit;
    }

    @Nullable
    public final Long getOnCampusId() {
        return onCampusId;
    }

    @Nullable
    public final String getParentsNames() {
        return parentsNames;
    }

    @Nullable
    public final String getParentsPhones() {
        return parentsPhones;
    }

    @Nullable
    public final String getPosition() {
        return position;
    }

    @Nullable
    public final String getPostalCode() {
        return postalCode;
    }

    @Nullable
    public final String getRequestType() {
        return requestType;
    }

    @Nullable
    public final Long getRequestTypeId() {
        return requestTypeId;
    }

    @Nullable
    public final String getRequestedSportDesc() {
        return requestedSportDesc;
    }

    @Nullable
    public final Long getRequestedSportId() {
        return requestedSportId;
    }

    @Nullable
    public final Long getSportId() {
        return sportId;
    }

    @Nullable
    public final Long getSportingEventId() {
        return sportingEventId;
    }

    @Nullable
    public final String getState() {
        return state;
    }

    @Nullable
    public final Long getStateId() {
        return stateId;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }

    @Nullable
    public final String getStudentHost() {
        return studentHost;
    }

    @Nullable
    public final Integer getTicketCount() {
        return ticketCount;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this. qualifier.
     */
    public final void setAccepted(@Nullable Boolean accepted) {
        isAccepted = accepted;
    }

    public final void setAddress(@Nullable String address) {
        this.address = address;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    public final void setCompTicketRequestId(@Nullable Long compTicketRequestId) {
        this.compTicketRequestId = compTicketRequestId;
    }

    public final void setCreatedBy(@Nullable String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setCreatedByUserTypeCode(@Nullable Long createdByUserTypeCode) {
        this.createdByUserTypeCode = createdByUserTypeCode;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    public final void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    public final void setGradYear(@Nullable Long gradYear) {
        this.gradYear = gradYear;
    }

    public final void setGuestCount(@Nullable Integer guestCount) {
        this.guestCount = guestCount;
    }

    public final void setHighSchoolId(@Nullable Long highSchoolId) {
        this.highSchoolId = highSchoolId;
    }

    public final void setHighSchoolORClub(@Nullable String highSchoolORClub) {
        this.highSchoolORClub = highSchoolORClub;
    }

    public final void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public final void setOfficalVisit(@Nullable Boolean officalVisit) {
        this.officalVisit = officalVisit;
    }

    public final void setOnCampusId(@Nullable Long onCampusId) {
        this.onCampusId = onCampusId;
    }

    public final void setParentsNames(@Nullable String parentsNames) {
        this.parentsNames = parentsNames;
    }

    public final void setParentsPhones(@Nullable String parentsPhones) {
        this.parentsPhones = parentsPhones;
    }

    public final void setPosition(@Nullable String position) {
        this.position = position;
    }

    public final void setPostalCode(@Nullable String postalCode) {
        this.postalCode = postalCode;
    }

    public final void setRequestType(@Nullable String requestType) {
        this.requestType = requestType;
    }

    public final void setRequestTypeId(@Nullable Long requestTypeId) {
        this.requestTypeId = requestTypeId;
    }

    public final void setRequestedSportDesc(@Nullable String requestedSportDesc) {
        this.requestedSportDesc = requestedSportDesc;
    }

    public final void setRequestedSportId(@Nullable Long requestedSportId) {
        this.requestedSportId = requestedSportId;
    }

    public final void setSportId(@Nullable Long sportId) {
        this.sportId = sportId;
    }

    public final void setSportingEventId(@Nullable Long sportingEventId) {
        this.sportingEventId = sportingEventId;
    }

    public final void setState(@Nullable String state) {
        this.state = state;
    }

    public final void setStateId(@Nullable Long stateId) {
        this.stateId = stateId;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setStudentHost(@Nullable String studentHost) {
        this.studentHost = studentHost;
    }

    public final void setTicketCount(@Nullable Integer ticketCount) {
        this.ticketCount = ticketCount;
    }
}
