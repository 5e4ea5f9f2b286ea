/*
 * Gson classes for filter request and response bodies, bound to JSON through the keys in
 * @SerializedName. Most filter kinds come as a pair that shares the same keys: one class whose
 * list fields hold plain strings, and one whose lists hold SelectItemModel entries. Submission
 * classes wrap a string-side filter with a session hash key and a sport ID. Response classes put a
 * model or a list under Data next to a SuccessInfo block. The annotation values are the wire
 * contract: Java fields can be renamed freely, but a changed key stops that field from binding.
 */
package jumpforward.feature.zentezo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels.SelectItemModel;
import jumpforward.foundation.network.data.BaseModels.SuccessInfoModel;

/**
 * Serves only as a namespace for the nested static classes and has no members of its own.
 */
public class FilterModels {

  /**
   * String side of the department filter. Each list carries chosen values as plain strings under
   * the same keys that DepartmentsGetFilterDataModel reads as SelectItemModel lists.
   */
  public static class DepartmentsSubmitFilterDataModel {
    @SerializedName("FN")
    public String fullName;
    @SerializedName("DPFS")
    public List<String> userSports;
    @SerializedName("DPST")
    public List<String> userStatus;
    @SerializedName("DPUT")
    public List<String> userType;
  }

  /**
   * Despite the DataModel name, its lists hold SelectItemModel entries, like the other option-side
   * classes in this file.
   */
  public static class DepartmentsGetFilterDataModel {
    @SerializedName("FN")
    public String fullName;
    @SerializedName("DPFS")
    public List<SelectItemModel> userSports;
    @SerializedName("DPST")
    public List<SelectItemModel> userStatus;
    @SerializedName("DPUT")
    public List<SelectItemModel> userType;
  }

  /**
   * Gson leaves data null when the reply has no Data key, so code that reads fields on it needs a
   * null check first.
   */
  public static class DepartmentsGetFilterResponse {
    @SerializedName("Data")
    public DepartmentsGetFilterDataModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * Uses the same four keys as the department models, so one JSON body binds to either class and
   * only the Java field names differ.
   */
  public static class RosterStaffFilterDataModel {
    @SerializedName("FN")
    public String fullName;
    @SerializedName("DPFS")
    public List<String> staffSports;
    @SerializedName("DPST")
    public List<String> staffStatus;
    @SerializedName("DPUT")
    public List<String> staffType;
  }

  /**
   * Option side of the staff filter; fullName stays a single string here too, so the reply carries
   * a value for it rather than a list.
   */
  public static class RosterStaffFilterModel {
    @SerializedName("FN")
    public String fullName;
    @SerializedName("DPFS")
    public List<SelectItemModel> staffSports;
    @SerializedName("DPST")
    public List<SelectItemModel> staffStatus;
    @SerializedName("DPUT")
    public List<SelectItemModel> staffType;
  }

  public static class RosterStaffResponse {
    @SerializedName("Data")
    public RosterStaffFilterModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * FN is the only single-string field here; every other key carries a list of chosen values.
   */
  public static class RosterCoachesFilterDataModel {
    @SerializedName("COCAT")
    public List<String> coachCategory;
    @SerializedName("COSP")
    public List<String> coachSports;
    @SerializedName("COST")
    public List<String> coachStatus;
    @SerializedName("FN")
    public String fullName;
    @SerializedName("Tag")
    public List<String> tags;
  }

  /**
   * Option side of the coach filter; the keys match RosterCoachesFilterDataModel one for one.
   */
  public static class RosterCoachesFilterModel {
    @SerializedName("COCAT")
    public List<SelectItemModel> coachCategory;
    @SerializedName("COSP")
    public List<SelectItemModel> coachSports;
    @SerializedName("COST")
    public List<SelectItemModel> coachStatus;
    @SerializedName("FN")
    public String fullName;
    @SerializedName("Tag")
    public List<SelectItemModel> tags;
  }

  public static class RosterCoachesResponse {
    @SerializedName("Data")
    public RosterCoachesFilterModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * SART carries one string here, while RosterAthletesFilterModel returns a list of options under
   * the same key, so a chosen roster type is sent as a single value.
   */
  public static class RosterAthletesFilterDataModel {
    @SerializedName("FN")
    public String fullName;
    @SerializedName("SART")
    public String saRosterType;
    @SerializedName("SASP")
    public List<String> saSports;
    @SerializedName("SAYT")
    public List<String> saYearTypes;
    @SerializedName("Tag")
    public List<String> tags;
  }

  public static class RosterAthletesFilterModel {
    @SerializedName("FN")
    public String fullName;
    /**
     * Bound as a list of options, unlike the single string sent under SART in
     * RosterAthletesFilterDataModel.
     */
    @SerializedName("SART")
    public List<SelectItemModel> saRosterTypes;
    @SerializedName("SASP")
    public List<SelectItemModel> saSports;
    @SerializedName("SAYT")
    public List<SelectItemModel> saYearTypes;
    @SerializedName("Tag")
    public List<SelectItemModel> tags;
  }

  public static class RosterAthletesResponse {
    @SerializedName("Data")
    public RosterAthletesFilterModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * Holds only city and county option lists, under the same CLCI and CLCT keys as
   * ClubsFilterModel, so its entries have the same shape as those club filter fields.
   */
  public static class ClubCityAndCountyModel {
    @SerializedName("CLCI")
    public List<SelectItemModel> cities;
    @SerializedName("CLCT")
    public List<SelectItemModel> counties;
  }

  public static class ExtraClubCitiesAndCountiesResponse {
    @SerializedName("Data")
    public ClubCityAndCountyModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * Uses the HSCI and HSCT keys of SchoolsFilterModel, so its lists have the same shape as the
   * school city and county fields.
   */
  public static class HSCityAndCountyModel {
    @SerializedName("HSCI")
    public List<SelectItemModel> cities;
    @SerializedName("HSCT")
    public List<SelectItemModel> counties;
  }

  public static class ExtraHSCitiesAndCountiesResponse {
    @SerializedName("Data")
    public HSCityAndCountyModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * Data is a flat option list rather than an object here, so the reply must carry a JSON array
   * under that key.
   */
  public static class ExtraStatesResponse {
    @SerializedName("Data")
    public List<SelectItemModel> data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  /**
   * Unlike the other submissions, it carries no FilterData, only a list of ID strings plus the
   * session hash key and sport ID.
   */
  public static class ExtraSubmission {
    @SerializedName("IDs") public List<String> itemIDs;
    @SerializedName("SessionHashKey") public String sessionHash;
    /**
     * A primitive int, so an unset sport ID is sent as 0 rather than left out.
     */
    @SerializedName("SportID") public int sportId;
  }

  /**
   * Wraps the string side of the school filter; sportId is a primitive and goes out as 0 when it
   * is never set.
   */
  public static class SchoolsSubmission {
    @SerializedName("FilterData") public SchoolsFilterDataModel filterData;
    @SerializedName("SessionHashKey") public String sessionHash;
    @SerializedName("SportID") public int sportId;
  }

  /**
   * Reply with the school options under Data; data stays null when the key is missing.
   */
  public static class SchoolsResponse {
    @SerializedName("Data") public SchoolsFilterModel data;
    @SerializedName("SuccessInfo") public SuccessInfoModel successInfo;
  }

  /**
   * hasProspectsOnly and showFootball are Boolean objects, so null (unset) differs from false;
   * under Gson's default settings, null fields are omitted from the JSON.
   */
  public static class SchoolsFilterDataModel {
    @SerializedName("AreaCode") public String areaCode;
    @SerializedName("ETSN") public String etsNumber;
    @SerializedName("HPO") public Boolean hasProspectsOnly;
    @SerializedName("HSCI") public List<String> hsCities;
    @SerializedName("HSCT") public List<String> hsCounties;
    @SerializedName("HSCO") public List<String> hsCountries;
    @SerializedName("HSS") public List<String> hsStates;
    @SerializedName("Tag") public List<String> hsTags;
    @SerializedName("HST") public List<String> hsTypes;
    @SerializedName("RC") public List<String> recruitingCoaches;
    /**
     * schoolName, areaCode, etsNumber and zipCode are single strings, and the reply class uses the
     * same type for them.
     */
    @SerializedName("HSN") public String schoolName;
    @SerializedName("SF") public Boolean showFootball;
    @SerializedName("ZipCode") public String zipCode;
  }

  /**
   * Option side of the school filter. List keys hold SelectItemModel entries, while the string and
   * Boolean fields come back as values in the same types as in the submission.
   */
  public static class SchoolsFilterModel {
    @SerializedName("AreaCode") public String areaCode;
    @SerializedName("ETSN") public String etsNumber;
    @SerializedName("HPO") public Boolean hasProspectsOnly;
    @SerializedName("HSCI") public List<SelectItemModel> hsCities;
    @SerializedName("HSCT") public List<SelectItemModel> hsCounties;
    @SerializedName("HSCO") public List<SelectItemModel> hsCountries;
    @SerializedName("HSS") public List<SelectItemModel> hsStates;
    @SerializedName("Tag") public List<SelectItemModel> hsTags;
    @SerializedName("HST") public List<SelectItemModel> hsTypes;
    @SerializedName("RC") public List<SelectItemModel> recruitingCoaches;
    @SerializedName("HSN") public String schoolName;
    @SerializedName("SF") public Boolean showFootball;
    @SerializedName("ZipCode") public String zipCode;
  }

  /**
   * Wraps the string side of the club filter with the session hash key and sport ID.
   */
  public static class ClubsSubmission {
    @SerializedName("FilterData") public ClubsFilterDataModel filterData;
    @SerializedName("SessionHashKey") public String sessionHash;
    @SerializedName("SportID") public int sportId;
  }

  public static class ClubsResponse {
    @SerializedName("Data") public ClubsFilterModel data;
    @SerializedName("SuccessInfo") public SuccessInfoModel successInfo;
  }

  /**
   * The four name fields, CLN, CLTN, CLCFN and CLCLN, plus AreaCode and ZipCode are single
   * strings; the location and tag keys carry lists.
   */
  public static class ClubsFilterDataModel {
    @SerializedName("AreaCode") public String areaCode;
    @SerializedName("CLCI") public List<String> clubCities;
    @SerializedName("CLCT") public List<String> clubCounties;
    @SerializedName("CLCO") public List<String> clubCountries;
    @SerializedName("CLN") public String clubName;
    @SerializedName("CLS") public List<String> clubStates;
    @SerializedName("Tag") public List<String> clubTags;
    @SerializedName("CLTN") public String clubTeamName;
    @SerializedName("CLCFN") public String coachFirstName;
    @SerializedName("CLCLN") public String coachLastName;
    @SerializedName("ZipCode") public String zipCode;
  }

  /**
   * Option side of the club filter; its keys match ClubsFilterDataModel one for one.
   */
  public static class ClubsFilterModel {
    @SerializedName("AreaCode") public String areaCode;
    @SerializedName("CLCI") public List<SelectItemModel> clubCities;
    @SerializedName("CLCT") public List<SelectItemModel> clubCounties;
    @SerializedName("CLCO") public List<SelectItemModel> clubCountries;
    @SerializedName("CLN") public String clubName;
    @SerializedName("CLS") public List<SelectItemModel> clubStates;
    @SerializedName("Tag") public List<SelectItemModel> clubTags;
    @SerializedName("CLTN") public String clubTeamName;
    @SerializedName("CLCFN") public String coachFirstName;
    @SerializedName("CLCLN") public String coachLastName;
    @SerializedName("ZipCode") public String zipCode;
  }

  /**
   * Wraps the string side of the student-athlete filter with the session hash key and sport ID.
   */
  public static class StudentAthletesSubmission {
    @SerializedName("FilterData") public StudentAthletesFilterDataModel filterData;
    @SerializedName("SessionHashKey") public String sessionHash;
    @SerializedName("SportID") public int sportId;
  }

  public static class StudentAthletesResponse {
    @SerializedName("Data") public StudentAthletesFilterModel data;
    @SerializedName("SuccessInfo") public SuccessInfoModel successInfo;
  }

  /**
   * FN is the only single-string field; CAS, PS, RP and Tag carry lists of chosen values.
   */
  public static class StudentAthletesFilterDataModel {
    @SerializedName("CAS") public List<String> activeStatuses;
    @SerializedName("FN") public String fullName;
    @SerializedName("PS") public List<String> playingStatuses;
    @SerializedName("RP") public List<String> recruitedPositions;
    @SerializedName("Tag") public List<String> tags;
  }

  /**
   * Option side of the student-athlete filter, with the same keys as
   * StudentAthletesFilterDataModel.
   */
  public static class StudentAthletesFilterModel {
    @SerializedName("CAS") public List<SelectItemModel> activeStatuses;
    @SerializedName("FN") public String fullName;
    @SerializedName("PS") public List<SelectItemModel> playingStatuses;
    @SerializedName("RP") public List<SelectItemModel> recruitedPositions;
    @SerializedName("Tag") public List<SelectItemModel> tags;
  }

  /**
   * Wraps the string side of the prospect filter; sportId goes out as 0 when it is never set.
   */
  public static class ProspectsSubmission {
    @SerializedName("FilterData") public ProspectsFilterDataModel filterData;
    @SerializedName("SessionHashKey") public String sessionHash;
    @SerializedName("SportID") public int sportId;
  }

  public static class ProspectsFilterDataModel {
    @SerializedName("CS") public List<String> commStatuses;
    @SerializedName("FC") public List<String> filmColors;
    @SerializedName("FN") public String fullName;
    @SerializedName("GY") public List<String> gradYears;
    /**
     * FCD is one string while FC is a list, and this holds in both the submission and the reply.
     */
    @SerializedName("FCD") public String overallFilmColor;
    @SerializedName("PP") public List<String> positions;
    @SerializedName("RA") public List<String> ratings;
    @SerializedName("RP") public List<String> recruitedPositions;
    @SerializedName("RC") public List<String> recruitingCoaches;
    @SerializedName("ST") public List<String> states;
    @SerializedName("Tag") public List<String> tags;
    @SerializedName("TOU") public List<String> tournaments;
    /**
     * ZipCode is single free text, not a list, in both prospect classes.
     */
    @SerializedName("ZipCode") public String zipcode;
  }

  /**
   * Option side of the prospect filter. fullName, overallFilmColor and zipcode remain strings, so
   * the reply carries values for them rather than options.
   */
  public static class ProspectsFilterModel {
    @SerializedName("CS") public List<SelectItemModel> commStatuses;
    @SerializedName("FC") public List<SelectItemModel> filmColors;
    @SerializedName("FN") public String fullName;
    @SerializedName("GY") public List<SelectItemModel> gradYears;
    @SerializedName("FCD") public String overallFilmColor;
    @SerializedName("PP") public List<SelectItemModel> positions;
    @SerializedName("RA") public List<SelectItemModel> ratings;
    @SerializedName("RP") public List<SelectItemModel> recruitedPositions;
    @SerializedName("RC") public List<SelectItemModel> recruitingCoaches;
    @SerializedName("ST") public List<SelectItemModel> states;
    @SerializedName("Tag") public List<SelectItemModel> tags;
    @SerializedName("TOU") public List<SelectItemModel> tournaments;
    @SerializedName("ZipCode") public String zipcode;
  }

  /**
   * Data is a flat list of SelectItemModel entries rather than a filter object, so the reply must
   * carry an array under that key.
   */
  public static class ProspectsGetSavedFilterResponse {
    @SerializedName("Data") public List<SelectItemModel> data;
    @SerializedName("SuccessInfo") public SuccessInfoModel successInfo;
  }

  /**
   * Reply carrying the prospect filter options under Data next to the SuccessInfo block.
   */
  public static class ProspectsResponse {
    @SerializedName("Data") public ProspectsFilterModel data;
    @SerializedName("SuccessInfo") public SuccessInfoModel successInfo;
  }
}
