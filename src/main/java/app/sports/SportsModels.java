/*
 * Gson-mapped models for several JSON replies, with each field bound to a short JSON key through
 * @SerializedName. Three base classes carry the shared fields: ResponseBase holds the SuccessInfo
 * block, FilterBase holds the filter description and active flag, and PersonBase holds the common
 * person keys. Each response class extends ResponseBase and adds a Data field typed to one
 * payload. Most payloads extend FilterBase and list people; AthleteResponse instead carries a
 * single AthleteProfile. Fields stay null, or 0 for int fields, when their key is absent from the
 * JSON. The accessors store and return references with no checks or copies.
 */
package app.sports;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Serves only as a namespace for the nested static model classes and declares no members of its
 * own.
 */
public final class SportsModels {

    /**
     * Adds the STS, TTL and CAT keys to the PersonBase fields. None of these may repeat a
     * PersonBase key, because Gson rejects a class whose hierarchy declares two fields with the
     * same JSON name.
     */
    public static final class Coach extends PersonBase {
        @SerializedName("STS")
        @Nullable
        private String sts;
        @SerializedName("TTL")
        @Nullable
        private String ttl;
        @SerializedName("CAT")
        @Nullable
        private String cat;

        @Nullable
        public final String getCat() {
            return cat;
        }

        @Nullable
        public final String getTtl() {
            return ttl;
        }

        @Nullable
        public final String getSts() {
            return sts;
        }

        public final void setCat(@Nullable String cat) {
            this.cat = cat;
        }

        public final void setTtl(@Nullable String ttl) {
            this.ttl = ttl;
        }

        public final void setSts(@Nullable String sts) {
            this.sts = sts;
        }
    }

    /**
     * Payload of CoachesResponse, made of the inherited FilterDescription and IsActive plus the
     * Coaches array. A missing Coaches key leaves coaches null rather than empty, so callers must
     * check before iterating.
     */
    public static final class CoachesData extends FilterBase {
        @SerializedName("Coaches")
        @Nullable
        private List<Coach> coaches;

        @Nullable
        public final List<Coach> getCoaches() {
            return this.coaches;
        }

        public final void setCoaches(@Nullable List<Coach> coaches) {
            this.coaches = coaches;
        }
    }

    /**
     * Top-level shape of a coaches reply, with SuccessInfo inherited from ResponseBase alongside
     * the Data object.
     */
    public static final class CoachesResponse extends ResponseBase {
        @SerializedName("Data")
        @Nullable
        private CoachesData data;

        @Nullable
        public final CoachesData getData() {
            return this.data;
        }

        public final void setData(@Nullable CoachesData data) {
            this.data = data;
        }
    }

    /**
     * Shared by CoachesData, StudentAthletesData and UserList. The class is non-final so those
     * payloads can inherit its two keys, but its accessors are final and cannot be overridden.
     */
    public static class FilterBase {
        @SerializedName("FilterDescription")
        @Nullable
        private String filterDescription;
        /**
         * The boxed Boolean gives three states: true, false, or null when IsActive is missing or
         * null in the JSON.
         */
        @SerializedName("IsActive")
        @Nullable
        private Boolean isActive;

        @Nullable
        public final String getFilterDescription() {
            return filterDescription;
        }

        @Nullable
        public final Boolean getIsActive() {
            return isActive;
        }

        public final void setIsActive(@Nullable Boolean isActive) {
            this.isActive = isActive;
        }

        public final void setFilterDescription(@Nullable String filterDescription) {
            this.filterDescription = filterDescription;
        }
    }

    /**
     * Stand-alone profile that repeats the PersonBase keys UID, JFID, HS, SPID, FN, MN and LN
     * without extending PersonBase, and has no EM key. It therefore cannot be passed where a
     * PersonBase is expected.
     */
    public static final class AthleteProfile {
        /**
         * Int fields default to 0 when their key is absent, so a 0 here cannot be told apart from
         * a missing value.
         */
        @SerializedName("UID")
        private int uid;
        @SerializedName("JFID")
        private int jfid;
        @SerializedName("HS")
        @Nullable
        private String hs;
        @SerializedName("SPID")
        private int spid;
        @SerializedName("FN")
        @Nullable
        private String firstName;
        @SerializedName("MN")
        @Nullable
        private String middleName;
        @SerializedName("LN")
        @Nullable
        private String lastName;
        @SerializedName("STS")
        @Nullable
        private String sts;
        @SerializedName("TTL")
        @Nullable
        private String ttl;
        @SerializedName("DPT")
        @Nullable
        private String dpt;
        /**
         * The wildcard list types let the setters accept lists of any InformationItemModel
         * subtype; the getters below cast them back to the plain element type.
         */
        @SerializedName("Sports")
        @Nullable
        private List<? extends BaseModels.InformationItemModel> sports;
        /**
         * Holds a single AddressModel object, which is null when the Address key is missing.
         */
        @SerializedName("Address")
        @Nullable
        private BaseModels.AddressModel address;
        @SerializedName("Phones")
        @Nullable
        private List<? extends BaseModels.InformationItemModel> phones;
        @SerializedName("Emails")
        @Nullable
        private List<? extends BaseModels.InformationItemModel> emails;
        /**
         * The phone and email type lists are typed as AddressModel lists, not InformationItemModel
         * lists.
         */
        @SerializedName("PhoneTypes")
        @Nullable
        private List<? extends BaseModels.AddressModel> phoneTypes;
        @SerializedName("EmailTypes")
        @Nullable
        private List<? extends BaseModels.AddressModel> emailTypes;

        /**
         * Setters store the given list reference as is, with no copy or null check, so later
         * changes to that list show through the getters.
         */
        public final void setPhoneTypes(@Nullable List<? extends BaseModels.AddressModel> phoneTypes) {
            this.phoneTypes = phoneTypes;
        }

        public final void setPhones(@Nullable List<? extends BaseModels.InformationItemModel> phones) {
            this.phones = phones;
        }

        public final void setSpid(int spid) {
            this.spid = spid;
        }

        public final void setSports(@Nullable List<? extends BaseModels.InformationItemModel> sports) {
            this.sports = sports;
        }

        public final void setSts(@Nullable String sts) {
            this.sts = sts;
        }

        public final void setUid(int uid) {
            this.uid = uid;
        }

        @Nullable
        public final BaseModels.AddressModel getAddress() {
            return this.address;
        }

        @Nullable
        public final String getDpt() {
            return this.dpt;
        }

        @Nullable
        public final String getTtl() {
            return this.ttl;
        }

        @Nullable
        public final List<BaseModels.AddressModel> getEmailTypes() {
            // The raw cast returns the stored list itself under the wider element type, so callers
            // share the same instance the setter or Gson put there.
            return (List) this.emailTypes;
        }

        @Nullable
        public final List<BaseModels.InformationItemModel> getEmails() {
            return (List) this.emails;
        }

        @Nullable
        public final String getFirstName() {
            return this.firstName;
        }

        @Nullable
        public final String getHs() {
            return this.hs;
        }

        public final int getJfid() {
            return this.jfid;
        }

        @Nullable
        public final String getLastName() {
            return this.lastName;
        }

        @Nullable
        public final String getMiddleName() {
            return this.middleName;
        }

        @Nullable
        public final List<BaseModels.AddressModel> getPhoneTypes() {
            return (List) this.phoneTypes;
        }

        @Nullable
        public final List<BaseModels.InformationItemModel> getPhones() {
            // Uses the same raw cast as getEmailTypes and yields null when the Phones key was
            // absent.
            return (List) this.phones;
        }

        public final int getSpid() {
            return this.spid;
        }

        @Nullable
        public final List<BaseModels.InformationItemModel> getSports() {
            return (List) this.sports;
        }

        @Nullable
        public final String getSts() {
            return this.sts;
        }

        public final int getUid() {
            return this.uid;
        }

        public final void setAddress(@Nullable BaseModels.AddressModel address) {
            this.address = address;
        }

        public final void setDpt(@Nullable String dpt) {
            this.dpt = dpt;
        }

        public final void setTtl(@Nullable String ttl) {
            this.ttl = ttl;
        }

        public final void setEmailTypes(@Nullable List<? extends BaseModels.AddressModel> emailTypes) {
            this.emailTypes = emailTypes;
        }

        public final void setEmails(@Nullable List<? extends BaseModels.InformationItemModel> emails) {
            this.emails = emails;
        }

        public final void setFirstName(@Nullable String firstName) {
            this.firstName = firstName;
        }

        public final void setHs(@Nullable String hs) {
            this.hs = hs;
        }

        public final void setJfid(int jfid) {
            this.jfid = jfid;
        }

        public final void setLastName(@Nullable String lastName) {
            this.lastName = lastName;
        }

        public final void setMiddleName(@Nullable String middleName) {
            this.middleName = middleName;
        }
    }

    /**
     * The only response here whose Data is a single object, an AthleteProfile, rather than a
     * FilterBase payload holding a list.
     */
    public static final class AthleteResponse extends ResponseBase {
        @SerializedName("Data")
        @Nullable
        private AthleteProfile data;

        @Nullable
        public final AthleteProfile getData() {
            return this.data;
        }

        public final void setData(@Nullable AthleteProfile data) {
            this.data = data;
        }
    }

    /**
     * Non-final base for each response class in SportsModels. It holds the SuccessInfo block,
     * whose shape is defined in BaseModels.
     */
    public static class ResponseBase {
        @SerializedName("SuccessInfo")
        @Nullable
        private BaseModels.SuccessInfo successInfo;

        @Nullable
        public final BaseModels.SuccessInfo getSuccessInfo() {
            return this.successInfo;
        }

        public final void setSuccessInfo(@Nullable BaseModels.SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }

    /**
     * Lists its StudentAthletes entries as FenroVan objects, which add only SAYT to the PersonBase
     * keys.
     */
    public static final class StudentAthletesData extends FilterBase {
        @SerializedName("StudentAthletes")
        @Nullable
        private List<FenroVan> studentAthletes;

        @Nullable
        public final List<FenroVan> getStudentAthletes() {
            return this.studentAthletes;
        }

        public final void setStudentAthletes(@Nullable List<FenroVan> studentAthletes) {
            this.studentAthletes = studentAthletes;
        }
    }

    /**
     * Pairs SuccessInfo with a StudentAthletesData object under the Data key.
     */
    public static final class StudentAthletesResponse extends ResponseBase {
        @SerializedName("Data")
        @Nullable
        private StudentAthletesData data;

        @Nullable
        public final StudentAthletesData getData() {
            return this.data;
        }

        public final void setData(@Nullable StudentAthletesData data) {
            this.data = data;
        }
    }

    /**
     * Adds UTID, STS, TTL and DPT to PersonBase. UTID is kept as a primitive int, unlike in
     * UserTeam, so an absent UTID reads as 0 here but as null there.
     */
    public static final class TeamMember extends PersonBase {
        @SerializedName("UTID")
        private int utid;
        @SerializedName("STS")
        @Nullable
        private String sts;
        @SerializedName("TTL")
        @Nullable
        private String ttl;
        @SerializedName("DPT")
        @Nullable
        private String dpt;

        @Nullable
        public final String getDpt() {
            return dpt;
        }

        @Nullable
        public final String getTtl() {
            return ttl;
        }

        @Nullable
        public final String getSts() {
            return sts;
        }

        public final int getUtid() {
            return utid;
        }

        public final void setDpt(@Nullable String dpt) {
            this.dpt = dpt;
        }

        public final void setTtl(@Nullable String ttl) {
            this.ttl = ttl;
        }

        public final void setSts(@Nullable String sts) {
            this.sts = sts;
        }

        public final void setUtid(int utid) {
            this.utid = utid;
        }
    }

    /**
     * Payload of UserResponse, whose Users array holds TeamMember objects. UserFilter uses the
     * same Users key but holds UserTeam objects instead.
     */
    public static final class UserList extends FilterBase {
        @SerializedName("Users")
        @Nullable
        private List<TeamMember> users;

        @Nullable
        public final List<TeamMember> getUsers() {
            return this.users;
        }

        public final void setUsers(@Nullable List<TeamMember> users) {
            this.users = users;
        }
    }

    /**
     * Binds Data to UserList, while DataResponse binds the same Data key to UserFilter. The class
     * chosen for parsing therefore decides which element type the users come back as.
     */
    public static final class UserResponse extends ResponseBase {
        @SerializedName("Data")
        @Nullable
        private UserList data;

        @Nullable
        public final UserList getData() {
            return this.data;
        }

        public final void setData(@Nullable UserList data) {
            this.data = data;
        }
    }

    /**
     * Adds the SAYT key to PersonBase and serves as the element type of StudentAthletesData.
     */
    public static final class FenroVan extends PersonBase {
        @SerializedName("SAYT")
        @Nullable
        private String sayt;

        @Nullable
        public final String getSayt() {
            return this.sayt;
        }

        public final void setSayt(@Nullable String sayt) {
            this.sayt = sayt;
        }
    }

    /**
     * Has the same keys as TeamMember, but UTID is a nullable Integer. getUtid returns null when
     * UTID is missing, and unboxing that result into an int throws a NullPointerException.
     */
    public static final class UserTeam extends PersonBase {
        @SerializedName("UTID")
        @Nullable
        private Integer utid;
        @SerializedName("STS")
        @Nullable
        private String sts;
        @SerializedName("TTL")
        @Nullable
        private String ttl;
        @SerializedName("DPT")
        @Nullable
        private String dpt;

        @Nullable
        public final String getDpt() {
            return this.dpt;
        }

        @Nullable
        public final String getTtl() {
            return this.ttl;
        }

        @Nullable
        public final String getSts() {
            return this.sts;
        }

        @Nullable
        public final Integer getUtid() {
            return this.utid;
        }

        public final void setDpt(@Nullable String dpt) {
            this.dpt = dpt;
        }

        public final void setTtl(@Nullable String ttl) {
            this.ttl = ttl;
        }

        public final void setSts(@Nullable String sts) {
            this.sts = sts;
        }

        public final void setUtid(@Nullable Integer utid) {
            this.utid = utid;
        }
    }

    /**
     * Holds the common person keys for Coach, TeamMember, FenroVan and UserTeam. Its accessors are
     * final, so subclasses can add fields but cannot change how these ones are read or written.
     */
    public static class PersonBase {
        /**
         * UID, JFID and SPID are primitive ints and read as 0 when their key is absent, while the
         * string fields read as null.
         */
        @SerializedName("UID")
        private int uid;
        @SerializedName("JFID")
        private int jfid;
        @SerializedName("SPID")
        private int spid;
        @SerializedName("FN")
        @Nullable
        private String firstName;
        @SerializedName("LN")
        @Nullable
        private String lastName;
        @SerializedName("HS")
        @Nullable
        private String hs;
        @SerializedName("MN")
        @Nullable
        private String middleName;
        /**
         * EM appears only in this class; AthleteProfile has no single email string, only the
         * Emails list.
         */
        @SerializedName("EM")
        @Nullable
        private String email;

        @Nullable
        public final String getEmail() {
            return this.email;
        }

        @Nullable
        public final String getFirstName() {
            return this.firstName;
        }

        @Nullable
        public final String getHs() {
            return this.hs;
        }

        public final int getJfid() {
            return this.jfid;
        }

        @Nullable
        public final String getLastName() {
            return this.lastName;
        }

        @Nullable
        public final String getMiddleName() {
            return this.middleName;
        }

        public final int getSpid() {
            return this.spid;
        }

        public final int getUid() {
            return this.uid;
        }

        public final void setEmail(@Nullable String email) {
            this.email = email;
        }

        public final void setFirstName(@Nullable String firstName) {
            this.firstName = firstName;
        }

        public final void setHs(@Nullable String hs) {
            this.hs = hs;
        }

        public final void setJfid(int jfid) {
            this.jfid = jfid;
        }

        public final void setLastName(@Nullable String lastName) {
            this.lastName = lastName;
        }

        public final void setMiddleName(@Nullable String middleName) {
            this.middleName = middleName;
        }

        public final void setSpid(int spid) {
            this.spid = spid;
        }

        public final void setUid(int uid) {
            this.uid = uid;
        }
    }
}
