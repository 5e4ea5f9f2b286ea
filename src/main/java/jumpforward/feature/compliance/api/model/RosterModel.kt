/*
 * Groups the Gson-mapped shapes of roster replies. Each reply class extends Response for
 * "SuccessInfo" and adds a typed "Data" object. The data classes extend Data for the shared filter
 * fields and hold lists of UserBase subclasses. Gson fills inherited fields too, so every entry
 * reads the common short keys and then its own role-specific ones.
 */
package jumpforward.feature.compliance.api.model

import com.google.gson.annotations.SerializedName
import jumpforward.foundation.network.data.BaseModels

class RosterModel {
    /**
     * Base reply that carries only the success block. Each subclass adds its own typed "Data"
     * field, so one parsed reply holds both parts.
     */
    open class Response {
        @SerializedName("SuccessInfo")
        var successInfo: BaseModels.SuccessInfoModel? = null
    }

    class SAResponse : Response() {
        @SerializedName("Data")
        var data: SAData? = null
    }
    class CoachResponse : Response(){
        @SerializedName("Data")
        var data: CoachData? = null
    }
    class StaffResponse  : Response(){
        @SerializedName("Data")
        var data: StaffData? = null
    }

    class DepartmentUserInfoResponse  : Response(){
        @SerializedName("Data")
        var data: DepartmentUserInfoData? = null
    }

    /**
     * Detail payload for one department user. It does not extend UserBase, so it declares its own
     * copies of the short keys and adds lists of emails, phones and sports with their type
     * options.
     */
    class DepartmentUserInfoData{
       @SerializedName("Address")
        var address : BaseModels.KeyValueModel? = null
        @SerializedName("Emails")
        var emails: List<BaseModels.ListItemModel>? = null
        @SerializedName("EmailTypes")
        var emailTypes: List<BaseModels.KeyValueModel>? = null
        @SerializedName("FN")
        var firstName: String? = null
        @SerializedName("LN")
        var lastName: String? = null
        @SerializedName("MN")
        var middleName: String? = null
        /**
         * Gson leaves these Int fields at 0 when the key is missing, so a 0 here cannot be told
         * apart from an absent id.
         */
        @SerializedName("JFID")
        var jfDataId: Int = 0
        @SerializedName("SPID")
        var sportId : Int = 0
        @SerializedName("UID")
        var userId : Int = 0
        @SerializedName("Phones")
        var phones: List<BaseModels.ListItemModel>? = null
        @SerializedName("PhoneTypes")
        var phoneTypes: List<BaseModels.KeyValueModel>? = null
        @SerializedName("Sports")
        var sports: List<BaseModels.ListItemModel>? = null
        @SerializedName("DPT")
        var department : String? = null
        @SerializedName("HS")
        var headShot : String? = null
        @SerializedName("STS")
        var status : String? = null
        @SerializedName("TTL")
        var description : String? = null

    }

    /**
     * Shared filter fields for the list payloads. A null isActive means the key was absent.
     */
    open class Data{
        @SerializedName("FilterDescription")
        var filterDescription: String? = null
        @SerializedName("IsActive")
        var isActive: Boolean? = null
    }
    class SAData : Data() {
        @SerializedName("StudentAthletes")
        var studentAthletes: List<FenroVan>? = null
    }
    class CoachData : Data(){
        @SerializedName("Coaches")
        var coaches: List<Coach>? = null
    }
    class StaffData : Data(){
        /**
         * Reads the "Users" key as Staff entries, the same key that GetDepartmentsResponseData
         * reads as RosterModel.User entries.
         */
        @SerializedName("Users")
        var staffMembers: List<Staff>? = null
    }
    /**
     * Common fields of every roster entry. It is the bound of ItemViewCreationDelegate and the
     * type handed to RostersListQuickActionListener, so callers can treat any subclass through it.
     */
    open class UserBase {
        @SerializedName("EM")
        var email: String? = null
        @SerializedName("FN")
        var firstName: String? = null
        @SerializedName("HS")
        var headShot: String? = null
        @SerializedName("JFID")
        var jfDataId: Int = 0
        @SerializedName("LN")
        var lastName: String? = null
        @SerializedName("MN")
        var mobilePhone: String? = null
        @SerializedName("SPID")
        var sportId: Int = 0
        @SerializedName("UID")
        var userId: Int = 0
    }
    class User: UserBase(){
        @SerializedName("STS")
        var status: String? = null
        @SerializedName("DPT")
        var department: String? = null
        @SerializedName("TTL")
        var description: String? = null
        /**
         * userTypeId is nullable here, while Staff keeps "UTID" as a non-null Int defaulting to 0.
         * A missing key therefore reads as null or 0 depending on the class.
         */
        @SerializedName("UTID")
        var userTypeId: Int? = null
    }
    class Staff : UserBase() {
        @SerializedName("STS")
        var status: String? = null
        @SerializedName("UTID")
        var userType: Int = 0
        @SerializedName("DPT")
        var staffDepartment: String? = null
        @SerializedName("TTL")
        var staffDescription: String? = null
    }
    class FenroVan : UserBase() {
        @SerializedName("SAYT")
        var yearType: String? = null
    }
    class Coach : UserBase() {
        @SerializedName("CAT")
        var coachCategory: String? = null
        @SerializedName("STS")
        var status: String? = null
        @SerializedName("TTL")
        var coachDescription: String? = null
    }

}
