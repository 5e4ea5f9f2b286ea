/*
 * Holds one guest's record together with per-field form settings. For the name, email, phone,
 * accommodations and person-type fields, the model keeps a value, a label text, and required and
 * visible flags, each in its own field; notes use ShowNotes in place of a visible flag. Every
 * field is a nullable wrapper or reference with a plain getter and setter and no checks, so null
 * means the value was not supplied. No annotations rename the fields, so a name-based mapper sees
 * these capitalized names as keys. Nothing here keeps related fields consistent; callers read and
 * combine them.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class GuestInfoModel {
    /**
     * Accommodations and its label, required and visible fields form one group; the two flags use
     * the Is prefix, unlike the name groups.
     */
    @Nullable
    private String Accommodations;
    @Nullable
    private String AccommodationsLabel;
    /**
     * This id is kept as a Long, while CompTicketWatchlistPersonID is an Integer; a boxed Long
     * never equals an Integer, so compare these ids by numeric value.
     */
    @Nullable
    private Long CompTicketGuestPersonID;
    /**
     * Holds the selected person-type id; nothing here checks that it matches one of
     * CompTicketPersonTypeOptions.
     */
    @Nullable
    private Integer CompTicketPersonTypeId;
    /**
     * Label texts such as this one are stored apart from values, so a null label and a null value
     * are separate cases.
     */
    @Nullable
    private String CompTicketPersonTypeLabel;
    /**
     * The list reference is stored and returned as is, so changes a caller makes to it show up in
     * this model.
     */
    @Nullable
    private List<Option> CompTicketPersonTypeOptions;
    /**
     * The Boolean flags are boxed; unboxing a null one, as in if
     * (getCompTicketPersonTypeRequired()), throws NullPointerException, while Boolean.TRUE.equals
     * avoids that.
     */
    @Nullable
    private Boolean CompTicketPersonTypeRequired;
    @Nullable
    private Boolean CompTicketPersonTypeVisible;
    @Nullable
    private Integer CompTicketWatchlistPersonID;
    /**
     * CustomQuestions and DefaultQuestions share the CustomQuestion type but are separate lists;
     * neither is filled from the other.
     */
    @Nullable
    private List<CustomQuestion> CustomQuestions;
    /**
     * Dates arrive as raw strings and are never parsed here; DateCreated and ReviewDate keep
     * whatever format was supplied.
     */
    @Nullable
    private String DateCreated;
    @Nullable
    private List<CustomQuestion> DefaultQuestions;
    /**
     * DisplayName is its own field, not built from FirstName and LastName, so setting the names
     * leaves it unchanged.
     */
    @Nullable
    private String DisplayName;
    /**
     * Email, EmailLabel, IsEmailRequired and IsEmailVisible form the email group; the value and
     * label are plain strings with no format check.
     */
    @Nullable
    private String Email;
    @Nullable
    private String EmailLabel;
    /**
     * FirstName, FirstNameLabel, FirstNameRequired and FirstNameVisible form the first-name group;
     * the last-name group follows the same pattern, also without an Is prefix.
     */
    @Nullable
    private String FirstName;
    @Nullable
    private String FirstNameLabel;
    @Nullable
    private Boolean FirstNameRequired;
    @Nullable
    private Boolean FirstNameVisible;
    /**
     * GuestFirstName and GuestLastName are stored apart from FirstName and LastName; no code here
     * copies between the two pairs.
     */
    @Nullable
    private String GuestFirstName;
    @Nullable
    private String GuestLastName;
    /**
     * HomePhone and MobilePhone each have their own label, required and visible fields, so the two
     * phone rows can be shown or required separately.
     */
    @Nullable
    private String HomePhone;
    @Nullable
    private String HomePhoneLabel;
    /**
     * Required and visible flags are independent fields, and the model does not tie one to the
     * other; callers decide how to combine them.
     */
    @Nullable
    private Boolean IsAccommodationsRequired;
    @Nullable
    private Boolean IsAccommodationsVisible;
    /**
     * IsApproved and IsSelf are nullable, which gives three states: true, false or not given.
     */
    @Nullable
    private Boolean IsApproved;
    @Nullable
    private Boolean IsEmailRequired;
    @Nullable
    private Boolean IsEmailVisible;
    @Nullable
    private Boolean IsHomePhoneRequired;
    @Nullable
    private Boolean IsHomePhoneVisible;
    @Nullable
    private Boolean IsMobilePhoneRequired;
    @Nullable
    private Boolean IsMobilePhoneVisible;
    @Nullable
    private Boolean IsSelf;
    @Nullable
    private Integer JFDataID;
    @Nullable
    private String LastName;
    @Nullable
    private String LastNameLabel;
    @Nullable
    private Boolean LastNameRequired;
    @Nullable
    private Boolean LastNameVisible;
    @Nullable
    private String MobilePhone;
    @Nullable
    private String MobilePhoneLabel;
    /**
     * The value field is Note while the label and flag say Notes; visibility is ShowNotes rather
     * than a NotesVisible field.
     */
    @Nullable
    private String Note;
    @Nullable
    private String NotesLabel;
    @Nullable
    private Boolean NotesRequired;
    @Nullable
    private String ReviewDate;
    /**
     * Held as a nullable Boolean like the other flags; no code here reads it to filter
     * CustomQuestions.
     */
    @Nullable
    private Boolean ShowCustomQuestionsToImmediateFamily;
    @Nullable
    private Boolean ShowNotes;
    /**
     * SportIds and Sports are separate lists, and nothing here ties their sizes or order together,
     * so index i of one need not match index i of the other.
     */
    @Nullable
    private List<Integer> SportIds;
    @Nullable
    private List<String> Sports;
    /**
     * Status is a raw Integer, not a CompTicketStatus value, and this class does no conversion
     * between the two.
     */
    @Nullable
    private Integer Status;
    /**
     * UserId and CompTicketGuestPersonID are both Longs but distinct fields; neither is filled
     * from the other here.
     */
    @Nullable
    private Long UserId;

    @Nullable
    public final String getAccommodations() {
        return Accommodations;
    }

    @Nullable
    public final String getAccommodationsLabel() {
        return AccommodationsLabel;
    }

    @Nullable
    public final Long getCompTicketGuestPersonID() {
        return CompTicketGuestPersonID;
    }

    @Nullable
    public final Integer getCompTicketPersonTypeId() {
        return CompTicketPersonTypeId;
    }

    @Nullable
    public final String getCompTicketPersonTypeLabel() {
        return CompTicketPersonTypeLabel;
    }

    @Nullable
    public final List<Option> getCompTicketPersonTypeOptions() {
        return CompTicketPersonTypeOptions;
    }

    @Nullable
    public final Boolean getCompTicketPersonTypeRequired() {
        return CompTicketPersonTypeRequired;
    }

    @Nullable
    public final Boolean getCompTicketPersonTypeVisible() {
        return CompTicketPersonTypeVisible;
    }

    @Nullable
    public final Integer getCompTicketWatchlistPersonID() {
        return CompTicketWatchlistPersonID;
    }

    @Nullable
    public final List<CustomQuestion> getCustomQuestions() {
        return CustomQuestions;
    }

    @Nullable
    public final String getDateCreated() {
        return DateCreated;
    }

    @Nullable
    public final List<CustomQuestion> getDefaultQuestions() {
        return DefaultQuestions;
    }

    @Nullable
    public final String getDisplayName() {
        return DisplayName;
    }

    @Nullable
    public final String getEmail() {
        return Email;
    }

    @Nullable
    public final String getEmailLabel() {
        return EmailLabel;
    }

    @Nullable
    public final String getFirstName() {
        return FirstName;
    }

    @Nullable
    public final String getFirstNameLabel() {
        return FirstNameLabel;
    }

    @Nullable
    public final Boolean getFirstNameRequired() {
        return FirstNameRequired;
    }

    @Nullable
    public final Boolean getFirstNameVisible() {
        return FirstNameVisible;
    }

    @Nullable
    public final String getGuestFirstName() {
        return GuestFirstName;
    }

    @Nullable
    public final String getGuestLastName() {
        return GuestLastName;
    }

    @Nullable
    public final String getHomePhone() {
        return HomePhone;
    }

    @Nullable
    public final String getHomePhoneLabel() {
        return HomePhoneLabel;
    }

    @Nullable
    public final Boolean getIsAccommodationsRequired() {
        // Returns null, not false, when the flag was never set.
        return IsAccommodationsRequired;
    }

    @Nullable
    public final Boolean getIsAccommodationsVisible() {
        return IsAccommodationsVisible;
    }

    @Nullable
    public final Boolean getIsApproved() {
        return IsApproved;
    }

    @Nullable
    public final Boolean getIsEmailRequired() {
        return IsEmailRequired;
    }

    @Nullable
    public final Boolean getIsEmailVisible() {
        return IsEmailVisible;
    }

    @Nullable
    public final Boolean getIsHomePhoneRequired() {
        return IsHomePhoneRequired;
    }

    @Nullable
    public final Boolean getIsHomePhoneVisible() {
        return IsHomePhoneVisible;
    }

    @Nullable
    public final Boolean getIsMobilePhoneRequired() {
        return IsMobilePhoneRequired;
    }

    @Nullable
    public final Boolean getIsMobilePhoneVisible() {
        return IsMobilePhoneVisible;
    }

    @Nullable
    public final Boolean getIsSelf() {
        return IsSelf;
    }

    @Nullable
    public final Integer getJFDataID() {
        return JFDataID;
    }

    @Nullable
    public final String getLastName() {
        return LastName;
    }

    @Nullable
    public final String getLastNameLabel() {
        return LastNameLabel;
    }

    @Nullable
    public final Boolean getLastNameRequired() {
        return LastNameRequired;
    }

    @Nullable
    public final Boolean getLastNameVisible() {
        return LastNameVisible;
    }

    @Nullable
    public final String getMobilePhone() {
        return MobilePhone;
    }

    @Nullable
    public final String getMobilePhoneLabel() {
        return MobilePhoneLabel;
    }

    @Nullable
    public final String getNote() {
        return Note;
    }

    @Nullable
    public final String getNotesLabel() {
        return NotesLabel;
    }

    @Nullable
    public final Boolean getNotesRequired() {
        return NotesRequired;
    }

    @Nullable
    public final String getReviewDate() {
        return ReviewDate;
    }

    @Nullable
    public final Boolean getShowCustomQuestionsToImmediateFamily() {
        return ShowCustomQuestionsToImmediateFamily;
    }

    @Nullable
    public final Boolean getShowNotes() {
        // Returns the stored flag as is; callers that need a plain boolean must pick a default for
        // null.
        return ShowNotes;
    }

    @Nullable
    public final List<Integer> getSportIds() {
        return SportIds;
    }

    @Nullable
    public final List<String> getSports() {
        return Sports;
    }

    @Nullable
    public final Integer getStatus() {
        return Status;
    }

    @Nullable
    public final Long getUserId() {
        // Returns null when no user id was set; a caller unboxing it to long gets a
        // NullPointerException.
        return UserId;
    }

    public final void setAccommodations(@Nullable String accommodations) {
        Accommodations = accommodations;
    }

    public final void setAccommodationsLabel(@Nullable String accommodationsLabel) {
        AccommodationsLabel = accommodationsLabel;
    }

    public final void setCompTicketGuestPersonID(@Nullable Long compTicketGuestPersonID) {
        CompTicketGuestPersonID = compTicketGuestPersonID;
    }

    public final void setCompTicketPersonTypeId(@Nullable Integer compTicketPersonTypeId) {
        CompTicketPersonTypeId = compTicketPersonTypeId;
    }

    public final void setCompTicketPersonTypeLabel(@Nullable String compTicketPersonTypeLabel) {
        CompTicketPersonTypeLabel = compTicketPersonTypeLabel;
    }

    public final void setCompTicketPersonTypeOptions(@Nullable List<Option> compTicketPersonTypeOptions) {
        // Stores the given list reference without copying, so later changes to the caller's list
        // are visible through the getter.
        CompTicketPersonTypeOptions = compTicketPersonTypeOptions;
    }

    public final void setCompTicketPersonTypeRequired(@Nullable Boolean compTicketPersonTypeRequired) {
        CompTicketPersonTypeRequired = compTicketPersonTypeRequired;
    }

    public final void setCompTicketPersonTypeVisible(@Nullable Boolean compTicketPersonTypeVisible) {
        CompTicketPersonTypeVisible = compTicketPersonTypeVisible;
    }

    public final void setCompTicketWatchlistPersonID(@Nullable Integer compTicketWatchlistPersonID) {
        CompTicketWatchlistPersonID = compTicketWatchlistPersonID;
    }

    public final void setCustomQuestions(@Nullable List<CustomQuestion> customQuestions) {
        // Replaces the whole list reference; it does not merge with the questions already held.
        CustomQuestions = customQuestions;
    }

    public final void setDateCreated(@Nullable String dateCreated) {
        DateCreated = dateCreated;
    }

    public final void setDefaultQuestions(@Nullable List<CustomQuestion> defaultQuestions) {
        DefaultQuestions = defaultQuestions;
    }

    public final void setDisplayName(@Nullable String displayName) {
        DisplayName = displayName;
    }

    public final void setEmail(@Nullable String email) {
        Email = email;
    }

    public final void setEmailLabel(@Nullable String emailLabel) {
        EmailLabel = emailLabel;
    }

    public final void setFirstName(@Nullable String firstName) {
        FirstName = firstName;
    }

    public final void setFirstNameLabel(@Nullable String firstNameLabel) {
        FirstNameLabel = firstNameLabel;
    }

    public final void setFirstNameRequired(@Nullable Boolean firstNameRequired) {
        FirstNameRequired = firstNameRequired;
    }

    public final void setFirstNameVisible(@Nullable Boolean firstNameVisible) {
        FirstNameVisible = firstNameVisible;
    }

    public final void setGuestFirstName(@Nullable String guestFirstName) {
        GuestFirstName = guestFirstName;
    }

    public final void setGuestLastName(@Nullable String guestLastName) {
        GuestLastName = guestLastName;
    }

    public final void setHomePhone(@Nullable String homePhone) {
        HomePhone = homePhone;
    }

    public final void setHomePhoneLabel(@Nullable String homePhoneLabel) {
        HomePhoneLabel = homePhoneLabel;
    }

    public final void setIsAccommodationsRequired(@Nullable Boolean isAccommodationsRequired) {
        IsAccommodationsRequired = isAccommodationsRequired;
    }

    public final void setIsAccommodationsVisible(@Nullable Boolean isAccommodationsVisible) {
        IsAccommodationsVisible = isAccommodationsVisible;
    }

    public final void setIsApproved(@Nullable Boolean isApproved) {
        IsApproved = isApproved;
    }

    public final void setIsEmailRequired(@Nullable Boolean isEmailRequired) {
        IsEmailRequired = isEmailRequired;
    }

    public final void setIsEmailVisible(@Nullable Boolean isEmailVisible) {
        IsEmailVisible = isEmailVisible;
    }

    public final void setIsHomePhoneRequired(@Nullable Boolean isHomePhoneRequired) {
        IsHomePhoneRequired = isHomePhoneRequired;
    }

    public final void setIsHomePhoneVisible(@Nullable Boolean isHomePhoneVisible) {
        IsHomePhoneVisible = isHomePhoneVisible;
    }

    public final void setIsMobilePhoneRequired(@Nullable Boolean isMobilePhoneRequired) {
        IsMobilePhoneRequired = isMobilePhoneRequired;
    }

    public final void setIsMobilePhoneVisible(@Nullable Boolean isMobilePhoneVisible) {
        IsMobilePhoneVisible = isMobilePhoneVisible;
    }

    public final void setIsSelf(@Nullable Boolean isSelf) {
        IsSelf = isSelf;
    }

    public final void setJFDataID(@Nullable Integer JFDataID) {
        // The this. prefix is needed because the parameter shares the field's name; a bare
        // JFDataID = JFDataID would assign the parameter to itself and leave the field unchanged.
        this.JFDataID = JFDataID;
    }

    public final void setLastName(@Nullable String lastName) {
        LastName = lastName;
    }

    public final void setLastNameLabel(@Nullable String lastNameLabel) {
        LastNameLabel = lastNameLabel;
    }

    public final void setLastNameRequired(@Nullable Boolean lastNameRequired) {
        LastNameRequired = lastNameRequired;
    }

    public final void setLastNameVisible(@Nullable Boolean lastNameVisible) {
        LastNameVisible = lastNameVisible;
    }

    public final void setMobilePhone(@Nullable String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public final void setMobilePhoneLabel(@Nullable String mobilePhoneLabel) {
        MobilePhoneLabel = mobilePhoneLabel;
    }

    public final void setNote(@Nullable String note) {
        Note = note;
    }

    public final void setNotesLabel(@Nullable String notesLabel) {
        NotesLabel = notesLabel;
    }

    public final void setNotesRequired(@Nullable Boolean notesRequired) {
        NotesRequired = notesRequired;
    }

    public final void setReviewDate(@Nullable String reviewDate) {
        ReviewDate = reviewDate;
    }

    public final void setShowCustomQuestionsToImmediateFamily(@Nullable Boolean showCustomQuestionsToImmediateFamily) {
        ShowCustomQuestionsToImmediateFamily = showCustomQuestionsToImmediateFamily;
    }

    public final void setShowNotes(@Nullable Boolean showNotes) {
        ShowNotes = showNotes;
    }

    public final void setSportIds(@Nullable List<Integer> sportIds) {
        // Stores the list reference as given; passing null clears the sport ids without touching
        // Sports.
        SportIds = sportIds;
    }

    public final void setSports(@Nullable List<String> sports) {
        Sports = sports;
    }

    public final void setStatus(@Nullable Integer status) {
        // Accepts any Integer, including null and values with no matching status; no range check
        // is done.
        Status = status;
    }

    public final void setUserId(@Nullable Long userId) {
        UserId = userId;
    }
}
