/*
 * Gson models for the JSON API, each a nested class of public fields bound to a server key by
 * @SerializedName. The response wrappers BaseResponse, AddressResponse and ErrorResponse hold the
 * status as SuccessInfo, which SuccessInfoAdapter reads and writes in place of Gson's
 * field-by-field mapping; every other class here is mapped field by field. Several classes map the
 * same key under different Java names or types, so the model chosen must suit the JSON it will
 * meet.
 */
package jumpforward.foundation.network.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The shared models of the app's {@code Controller/Action} JSON API: the {@code SuccessInfo} status
 * that every answer carries, paging, option lists, addresses, phones and e-mails. Keys are the
 * server's PascalCase names; members are public fields as in the other model holders.
 */
public class BaseModels {


    /** The status every answer carries under "SuccessInfo". Generation A reads its flag as isSuccess, generation B (SuccessInfo) as success; {@link SuccessInfoAdapter} fills both from the one "Success" key. */
    @JsonAdapter(SuccessInfoAdapter.class)
    public static class SuccessInfoModel {
        /**
         * When Success is absent or null in the JSON, this reads as false; the adapter never
         * leaves it unset.
         */
        @SerializedName("Success") public boolean isSuccess;
        @SerializedName("Message") public String message;
        /**
         * Boxed so that a missing or null ReturnCode stays null instead of becoming 0.
         */
        @SerializedName("ReturnCode") public Integer returnCode;
    }

    /** The same status under generation B's name; it goes wherever a SuccessInfoModel is expected. */
    @JsonAdapter(SuccessInfoAdapter.class)
    public static class SuccessInfo extends SuccessInfoModel {
        @SerializedName("Success") public boolean success;
    }

    /** An option with more keys than a SelectItemModel; its Value, Description and Selected are that class's. */
    public static class FilterOption extends SelectItemModel {
        /**
         * ID is a String here, so a numeric ID such as 5 reads as "5".
         */
        @SerializedName("ID") public String id;
        @SerializedName("Key") public String key;
        @SerializedName("Name") public String name;
        @SerializedName("Label") public String label;
        @SerializedName("Text") public String text;
        @SerializedName("Title") public String title;
        @SerializedName("Checked") public boolean checked;
        @SerializedName("Primary") public boolean primary;
        @SerializedName("Enabled") public boolean enabled;
    }

    public static class SelectItemModel {
        /**
         * Value is kept as text, whether the server sends a string or a number.
         */
        @SerializedName("Value") public String value;
        @SerializedName("Description") public String description;
        @SerializedName("Selected") public boolean selected;
    }

    public static class KeyValueModel {
        /**
         * Key is an int: a quoted number such as "3" still reads as 3, but a non-numeric string
         * makes Gson fail the whole parse.
         */
        @SerializedName("Key") public int key;
        @SerializedName("Value") public String value;
    }

    public static class ListItem {
        /**
         * Only the Type key is mapped; every other key in the object is dropped.
         */
        @SerializedName("Type") public String type;
    }

    public static class ListItemModel {
        /**
         * Uses the same Value and Description keys as SelectItemModel, but has an int ID and no
         * Selected flag.
         */
        @SerializedName("ID") public int id;
        @SerializedName("Value") public String value;
        @SerializedName("Description") public String description;
    }

    public static class InformationItemModel {
        @SerializedName("ID") public int id;
        @SerializedName("Name") public String name;
        @SerializedName("Value") public String value;
        /**
         * TypeID, Detail and Score stay text, while ID and Rank are ints that default to 0 when
         * absent.
         */
        @SerializedName("TypeID") public String typeId;
        @SerializedName("Detail") public String detail;
        @SerializedName("Score") public String score;
        @SerializedName("Rank") public int rank;
        @SerializedName("Description") public String description;
    }

    public static class OptionModel {
        @SerializedName("Label") public String label;
        @SerializedName("FormattedText") public String formattedText;
        @SerializedName("ID") public int id;
        @SerializedName("Name") public String name;
        @SerializedName("Value") public String value;
        @SerializedName("Selected") public boolean selected;
    }

    public static class Option {
        /**
         * Maps the same ID, Name, Value and Selected keys as OptionModel, but keeps ID as a
         * String.
         */
        @SerializedName("ID") public String id;
        @SerializedName("Name") public String name;
        @SerializedName("Value") public String value;
        @SerializedName("Selected") public boolean selected;
    }

    public static class AddressModel {
        /**
         * Carries both generic item keys and street-address keys; whichever keys the server sends
         * are filled, and the rest keep their defaults.
         */
        @SerializedName("Address") public String address;
        @SerializedName("ID") public int id;
        @SerializedName("Key") public String key;
        @SerializedName("Value") public String value;
        @SerializedName("Name") public String name;
        @SerializedName("Description") public String description;
        @SerializedName("Preferred") public boolean preferred;
        @SerializedName("TypeID") public int typeId;
        @SerializedName("ItemType") public String itemType;
        @SerializedName("AddressLine1") public String addressLine1;
        @SerializedName("AddressLine2") public String addressLine2;
        @SerializedName("City") public String city;
        @SerializedName("ZipCode") public String zipCode;
        @SerializedName("StateID") public int stateId;
        @SerializedName("StateName") public String stateName;
        @SerializedName("CountryID") public int countryId;
        @SerializedName("CountryName") public String countryName;
    }

    public static class ErrorResponse {
        /**
         * The status may arrive under Result or under SuccessInfo. Both are read through
         * SuccessInfoAdapter, and one that is absent stays null.
         */
        @SerializedName("Result") public SuccessInfo result;
        @SerializedName("SuccessInfo") public SuccessInfo successInfo;
        /**
         * Data stays a raw JsonElement, so the caller can parse it into the type the endpoint
         * returns, for instance with Gson.fromJson(data, type).
         */
        @SerializedName("Data") public JsonElement data;
    }

    public static class BaseResponse {
        /**
         * A missing SuccessInfo key leaves this null, so callers must check it before reading the
         * flag.
         */
        @SerializedName("SuccessInfo") public SuccessInfo successInfo;
        @SerializedName("Data") public JsonElement data;
    }

    public static class AddressResponse {
        @SerializedName("SuccessInfo") public SuccessInfo successInfo;
        /**
         * Unlike in BaseResponse, Data is parsed straight into AddressData.
         */
        @SerializedName("Data") public AddressData data;
    }

    public static class PostalAddress {
        /**
         * Shares its Line1, Zip, StateID and CountryID keys with AddressData but reads the IDs as
         * ints, so a non-numeric ID fails here, where AddressData keeps it as text.
         */
        @SerializedName("AddressID") public int addressId;
        @SerializedName("TypeID") public int typeId;
        @SerializedName("Line1") public String line1;
        @SerializedName("Line2") public String line2;
        @SerializedName("City") public String city;
        @SerializedName("Zip") public String zip;
        @SerializedName("StateID") public int stateId;
        @SerializedName("StateName") public String stateName;
        @SerializedName("CountryID") public int countryId;
        @SerializedName("CountryName") public String countryName;
        @SerializedName("IsDefault") public boolean isDefault;
    }

    public static class AddressData {
        @SerializedName("PrimaryOptions") public List<FilterOption> primaryOptions;
        @SerializedName("SecondaryOptions") public List<FilterOption> secondaryOptions;
        @SerializedName("AddressID") public String addressId;
        @SerializedName("TypeID") public String typeId;
        @SerializedName("RowType") public String rowType;
        @SerializedName("Line1") public String line1;
        @SerializedName("Line2") public String line2;
        @SerializedName("Address1") public String address1;
        @SerializedName("Address2") public String address2;
        @SerializedName("City") public String city;
        @SerializedName("Zip") public String zip;
        /**
         * The IDs are Strings here: a StateID sent as 12 reads as "12".
         */
        @SerializedName("StateID") public String stateId;
        @SerializedName("StateName") public String stateName;
        @SerializedName("CountryID") public String countryId;
        @SerializedName("CountryName") public String countryName;
        @SerializedName("IsDefault") public boolean isDefault;
        @SerializedName("States") public List<FilterOption> states;
        @SerializedName("Countries") public List<FilterOption> countries;
    }

    public static class PagingModel {
        /**
         * Page, Pages and Total are this class's keys; Paging and Paging2 use CurrentPage,
         * TotalPages and the two count keys instead.
         */
        @SerializedName("Page") public int page;
        @SerializedName("Pages") public int pages;
        @SerializedName("Total") public int total;
    }

    public static class Paging {
        @SerializedName("CurrentPage") public int currentPage;
        @SerializedName("TotalPages") public int totalPages;
        @SerializedName("TotalCount") public int totalCount;
        @SerializedName("TotalRecords") public int totalRecords;
    }

    /**
     * Maps the very same keys to the very same fields as Paging, so the two read any paging object
     * alike.
     */
    public static class Paging2 {
        @SerializedName("CurrentPage") public int currentPage;
        @SerializedName("TotalPages") public int totalPages;
        @SerializedName("TotalCount") public int totalCount;
        @SerializedName("TotalRecords") public int totalRecords;
    }

    public static class SearchPage {
        @SerializedName("PageNumber") public int pageNumber;
        @SerializedName("PageCount") public int pageCount;
    }

    /**
     * Serializable so it can go through Java serialization; its fields are a String and ints,
     * which need nothing more.
     */
    public static class BaseRecruitModel implements java.io.Serializable {
        /**
         * Three keys carry the session value across these models: SessionKey here, SessionHashKey
         * in Prospect and SessionHash in GetStatesByCountryModel.
         */
        @SerializedName("SessionKey") public String sessionKey;
        @SerializedName("SportID") public int sportId;
        @SerializedName("RecruitID") public int recruitId;
        @SerializedName("JFDataID") public int jfDataId;
    }

    public static class ResponseAddressInfoItemModel {
        @SerializedName("ID") public int id;
        @SerializedName("Address1") public String address1;
        @SerializedName("Address2") public String address2;
        @SerializedName("City") public String city;
        @SerializedName("Zip") public String zip;
        /**
         * States and Countries come as SelectItemModel lists here, while AddressData uses
         * FilterOption.
         */
        @SerializedName("States") public List<SelectItemModel> states;
        @SerializedName("Countries") public List<SelectItemModel> countries;
    }

    public static class AddressInfoItemModel {
        /**
         * Unlike in ResponseAddressInfoItemModel, ID and StateID are Strings here, and there is no
         * Countries list.
         */
        @SerializedName("StateID") public String stateId;
        @SerializedName("ID") public String id;
        @SerializedName("Address1") public String address1;
        @SerializedName("Address2") public String address2;
        @SerializedName("City") public String city;
        @SerializedName("Zip") public String zip;
        @SerializedName("States") public List<SelectItemModel> states;
    }

    public static class VerifiedInfoWeight {
        /**
         * IsVerified is a primitive, so a missing key reads as false.
         */
        @SerializedName("IsVerified") public boolean isVerified;
        @SerializedName("VDescription") public String vDescription;
        @SerializedName("Value") public String value;
    }

    public static class VerifiedInfoHeight {
        @SerializedName("IsVerified") public boolean isVerified;
        @SerializedName("VDescription") public String vDescription;
        @SerializedName("Value") public String value;
        @SerializedName("Options") public List<SelectItemModel> options;
    }

    public static class AddressDetails {
        /**
         * Street, Street2, Zip and State are separate keys from AddressLine1, AddressLine2,
         * ZipCode and StateValue; each field is filled only when its own key is present.
         */
        @SerializedName("Street") public String street;
        @SerializedName("Street2") public String street2;
        @SerializedName("Zip") public String zip;
        @SerializedName("State") public String state;
        @SerializedName("AddressLine1") public String addressLine1;
        @SerializedName("AddressLine2") public String addressLine2;
        @SerializedName("City") public String city;
        @SerializedName("ZipCode") public String zipCode;
        @SerializedName("StateValue") public String stateValue;
    }

    /**
     * Has no fields, so Gson reads any object into it with every key dropped and writes it as {}.
     */
    public static class ContactEntry {
    }

    public static class CoachInfo {
        /**
         * ContactInfoItemModel reads these same name, phone and Email keys into coach-prefixed
         * fields.
         */
        @SerializedName("ID") public int id;
        @SerializedName("ContactId") public int contactId;
        @SerializedName("FirstName") public String firstName;
        @SerializedName("LastName") public String lastName;
        @SerializedName("Email") public String email;
        @SerializedName("HomePhone") public String homePhone;
        @SerializedName("MobilePhone") public String mobilePhone;
        @SerializedName("OfficePhone") public String officePhone;
    }

    public static class EmailModel {
        @SerializedName("ID") public int id;
        @SerializedName("Email") public String email;
        @SerializedName("TypeID") public int typeId;
        @SerializedName("Value") public String value;
        @SerializedName("Description") public String description;
        @SerializedName("Preferred") public boolean preferred;
        @SerializedName("Selected") public boolean selected;
    }

    public static class PhoneModel {
        @SerializedName("ID") public int id;
        @SerializedName("Number") public String number;
        @SerializedName("TypeID") public int typeId;
        @SerializedName("ItemType") public String itemType;
        @SerializedName("Preferred") public boolean preferred;
    }

    public static class AddressEntry {
        @SerializedName("ID") public int id;
        @SerializedName("Details") public AddressDetails details;
    }

    public static class SubmitAddressInfoModel {
        @SerializedName("AddressID") public int addressId;
        @SerializedName("AddressInfo") public AddressInfoItemModel addressInfo;
    }

    public static class PhoneNumber {
        /**
         * PhoneNumber and PhoneModel both map ID, TypeID and Number; the default flag is IsDefault
         * here and Preferred there.
         */
        @SerializedName("ID") public int id;
        @SerializedName("TypeID") public int typeId;
        @SerializedName("Number") public String number;
        @SerializedName("Value") public String value;
        @SerializedName("IsDefault") public boolean isDefault;
    }

    public static class EmailAddress {
        /**
         * EmailModel maps the Email key where this class maps Address.
         */
        @SerializedName("ID") public int id;
        @SerializedName("TypeID") public int typeId;
        @SerializedName("Address") public String address;
        @SerializedName("Value") public String value;
        @SerializedName("IsDefault") public boolean isDefault;
    }

    /**
     * Adds nothing to CoachInfo, so it reads the same ID, ContactId, name, Email and phone keys.
     */
    public static class ContactInfo extends CoachInfo {
    }

    public static class StatesRequest {
        @SerializedName("Token") public String token;
        @SerializedName("UserID") public String userId;
        @SerializedName("CountryID") public int countryId;
    }

    /**
     * Shares its name with the PROSPECT table's entity class in the dao package, so import the one
     * meant.
     */
    public static class Prospect {
        @SerializedName("SessionHashKey") public String sessionHashKey;
        @SerializedName("SportID") public int sportId;
    }

    public static class GetStatesByCountryModel {
        @SerializedName("SessionHash") public String sessionHash;
        @SerializedName("SportID") public int sportId;
        @SerializedName("CountryID") public int countryId;
    }

    public static class ContactType {
    }

    /** A school's or club's coach, as its profile and edit screens read and send it. */
    public static class ContactInfoItemModel {
        @SerializedName("ID") public int id;
        @SerializedName("FirstName") public String coachFirstName;
        @SerializedName("LastName") public String coachLastName;
        @SerializedName("MobilePhone") public String coachMobilePhone;
        @SerializedName("HomePhone") public String coachHomePhone;
        @SerializedName("OfficePhone") public String coachOfficePhone;
        @SerializedName("Email") public String coachEmail;
    }

    /** The verified weight that CustomInfoModels.VerifiedMeasures carries. */
    public static class WeightModel extends VerifiedInfoWeight {
    }

    public static class VerifiedWeight {
        /**
         * A boxed Boolean: an absent or null Verified stays null, which is not the same as false,
         * unlike VerifiedInfoWeight's primitive IsVerified.
         */
        @SerializedName("Verified") public Boolean verified;
        @SerializedName("Value") public String value;
    }

    public static class VerifiedHeight {
        @SerializedName("Verified") public Boolean verified;
        /**
         * Options come as FilterOption here, but as SelectItemModel in VerifiedInfoHeight.
         */
        @SerializedName("Options") public List<FilterOption> options;
        @SerializedName("SelectedValue") public String selectedValue;
        @SerializedName("Value") public String value;
    }

    public static class LocationInfo {
        /**
         * These are the same Enabled and Text keys that AddressInfo maps; AddressInfo also adds an
         * Options list.
         */
        @SerializedName("Enabled") public boolean enabled;
        @SerializedName("Text") public String text;
    }

    public static class ItemListEvent {
        /**
         * Four lists under four keys; any list absent from the JSON stays null.
         */
        @SerializedName("Options") public List<FilterOption> options;
        @SerializedName("Items") public List<FilterOption> items;
        @SerializedName("Countries") public List<FilterOption> countries;
        @SerializedName("States") public List<FilterOption> states;
    }

    /** The verified height that CustomInfoModels.VerifiedMeasures carries. */
    public static class HeightModel extends VerifiedInfoHeight {
    }

    public static class AddressInfo {
        @SerializedName("Enabled") public boolean enabled;
        @SerializedName("Text") public String text;
        @SerializedName("Options") public List<FilterOption> options;
    }

    /**
     * Reads and writes the status object for both of its names: the one "Success" flag goes into
     * isSuccess and, for a SuccessInfo, into success as well.
     */
    static final class SuccessInfoAdapter
            implements JsonDeserializer<SuccessInfoModel>, JsonSerializer<SuccessInfoModel> {

        @Override
        public SuccessInfoModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Any value that is not an object, such as an array or a string, reads as null instead
            // of failing.
            if (!json.isJsonObject()) return null;
            JsonObject object = json.getAsJsonObject();
            // The declared field type picks the class: a field typed SuccessInfo, as in
            // BaseResponse, gets a SuccessInfo, so its success flag is set too.
            SuccessInfoModel info = typeOfT == SuccessInfo.class ? new SuccessInfo() : new SuccessInfoModel();
            JsonElement success = object.get("Success");
            JsonElement message = object.get("Message");
            JsonElement returnCode = object.get("ReturnCode");
            // getAsBoolean returns a JSON boolean as it is and parses any other value as text, so
            // "true" reads as true while 1 or "yes" reads as false.
            info.isSuccess = success != null && !success.isJsonNull() && success.getAsBoolean();
            info.message = message == null || message.isJsonNull() ? null : message.getAsString();
            // getAsInt parses a numeric string such as "4" to 4, but throws on a non-numeric one,
            // which fails the read.
            info.returnCode = returnCode == null || returnCode.isJsonNull() ? null : returnCode.getAsInt();
            // Example: {"Success":true,"Message":"ok"} read into BaseResponse.successInfo gives
            // isSuccess and success both true, message "ok" and returnCode null.
            if (info instanceof SuccessInfo) ((SuccessInfo) info).success = info.isSuccess;
            return info;
        }

        @Override
        public JsonElement serialize(SuccessInfoModel src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            // A SuccessInfo writes its success field, not isSuccess, so one built in code with
            // only isSuccess = true goes out as "Success": false.
            object.addProperty("Success", src instanceof SuccessInfo ? ((SuccessInfo) src).success : src.isSuccess);
            object.addProperty("Message", src.message);
            object.addProperty("ReturnCode", src.returnCode);
            return object;
        }
    }
}
