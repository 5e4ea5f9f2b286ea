/*
 * Gson classes for a profile keyed by a recruit ID. Response wraps a ProfileDataModel, and
 * SubmitTortaRexCore sends edits to the name, emails and phones together with the recruit ID,
 * session hash key and sport ID. Edits are split into delete lists of integer IDs and add or
 * update lists of full ListItemModel entries, so one body can carry all three kinds of change.
 * ComplianceItem appears both inside the profile and on its own in ProspectComplianceItemResponse.
 */
package jumpforward.feature.zentezo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels.KeyValueModel;
import jumpforward.foundation.network.data.BaseModels.ListItemModel;
import jumpforward.foundation.network.data.BaseModels.SuccessInfoModel;

public class TortaRexModels {
  public static class TortaRexCoreDataModel {
    /**
     * Entries to remove are named by integer ID only, not sent in full.
     */
    @SerializedName("ED")
    public List<Integer> emailIdsToDelete;
    /**
     * Add and update lists both carry full ListItemModel entries, the same type that
     * ProfileDataModel returns for emails and phones.
     */
    @SerializedName("EA")
    public List<ListItemModel> emailsToAdd;
    @SerializedName("EU")
    public List<ListItemModel> emailsToUpdate;
    @SerializedName("FN")
    public String firstName;
    @SerializedName("LN")
    public String lastName;
    @SerializedName("PD")
    public List<Integer> phoneIdsToDelete;
    @SerializedName("PA")
    public List<ListItemModel> phonesToAdd;
    @SerializedName("PU")
    public List<ListItemModel> phonesToUpdate;
  }

  /**
   * recruitId and sportId are primitives, so either one goes out as 0 when it is not set.
   */
  public static class SubmitTortaRexCore {
    @SerializedName("CoreData")
    public TortaRexCoreDataModel coreData;
    @SerializedName("RecruitID")
    public int recruitId;
    @SerializedName("SessionHashKey")
    public String sessionHash;
    @SerializedName("SportID")
    public int sportId;
  }

  /**
   * Returns only the compliance block, the same type that is nested under CI in ProfileDataModel.
   */
  public static class ProspectComplianceItemResponse {
    @SerializedName("Data")
    public ComplianceItem data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  public static class Response {
    @SerializedName("Data")
    public ProfileDataModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * Each guardian has one email and three separate phone strings; identifier is an int, so it
   * reads as 0 when ID is missing.
   */
  public static class GuardianInfoItem {
    @SerializedName("GE")
    public String email;
    @SerializedName("GFN")
    public String firstName;
    @SerializedName("GHS")
    public String headshot;
    @SerializedName("GHP")
    public String homePhone;
    @SerializedName("ID")
    public int identifier;
    @SerializedName("GLN")
    public String lastName;
    @SerializedName("GMP")
    public String mobilePhone;
    @SerializedName("GOP")
    public String officePhone;
    @SerializedName("GTD")
    public String typeDescription;
  }

  /**
   * All three flags are primitives, so a missing key reads as false rather than null.
   */
  public static class ComplianceItem {
    @SerializedName("CW")
    public String complianceWarning;
    @SerializedName("HasViolation")
    public boolean hasViolation;
    @SerializedName("IsImpermissible")
    public boolean isImpermissible;
    @SerializedName("OS")
    public boolean officialStatus;
  }

  /**
   * Emails and phones hold ListItemModel entries, which is the same type the add and update lists
   * of TortaRexCoreDataModel send back.
   */
  public static class ProfileDataModel {
    @SerializedName("CI")
    public ComplianceItem complianceItem;
    /**
     * The email and phone type lists are KeyValueModel pairs kept separate from the entries
     * themselves.
     */
    @SerializedName("EmailTypes")
    public List<KeyValueModel> emailTypes;
    @SerializedName("Emails")
    public List<ListItemModel> emails;
    @SerializedName("FN")
    public String firstName;
    @SerializedName("Guardians")
    public List<GuardianInfoItem> guardians;
    @SerializedName("HS")
    public String headshot;
    @SerializedName("HSC")
    public String highSchoolCity;
    @SerializedName("HSN")
    public String highSchoolName;
    @SerializedName("HSS")
    public String highSchoolState;
    @SerializedName("JFID")
    public int jfDataId;
    @SerializedName("LN")
    public String lastName;
    @SerializedName("PhoneTypes")
    public List<KeyValueModel> phoneTypes;
    @SerializedName("Phones")
    public List<ListItemModel> phones;
    /**
     * PY, JFID and RID are ints, so any missing key reads as 0.
     */
    @SerializedName("PY")
    public int projectedYear;
    @SerializedName("RID")
    public int recruitId;
  }
}
