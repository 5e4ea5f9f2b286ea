/*
 * Holds the Gson-mapped shape of a mail-settings reply. MailTemplateResponse wraps a MailSettings
 * object under Data beside the shared SuccessInfo, and MailSettings in turn carries MailTemplate
 * and MailToken lists plus plain sender strings. The classes have fields only, so Gson fills them
 * by reflection, and any key missing from the JSON leaves the Java default of 0, false or null.
 */
package recruit.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import jumpforward.foundation.network.data.BaseModels;

public class MailTemplateModels {

    public static class MailSettings {
        /**
         * MailUserID is a long while AccountID and TemplateID are ints, so Gson throws if a reply
         * puts a number beyond int range into either int field.
         */
        @SerializedName("MailUserID")
        public long mailUserId;

        @SerializedName("AccountID")
        public int accountId;

        @SerializedName("TemplateID")
        public int templateId;

        @SerializedName("FromEmail")
        public String fromEmail;

        @SerializedName("FromDisplayName")
        public String fromDisplayName;

        @SerializedName("ReplyToEmail")
        public String replyToEmail;

        /**
         * Templates and Tokens stay null, not empty, when the reply omits them.
         */
        @SerializedName("Templates")
        public List<MailTemplate> templates;

        @SerializedName("Tokens")
        public List<MailToken> tokens;

        @SerializedName("DMARCDomains")
        public List<String> dmarcDomains;
    }

    public static class MailTemplate {
        /**
         * The key is spelled TemplateId here but TemplateID in MailSettings; Gson matches keys
         * case-sensitively, so each class has to keep its own spelling.
         */
        @SerializedName("TemplateId")
        public int templateId;

        @SerializedName("Name")
        public String name;

        @SerializedName("Description")
        public String description;

        @SerializedName("ThumbnailUri")
        public String thumbnailUri;

        /**
         * This field has no SerializedName, so Gson reads and writes it under its field name;
         * renaming it changes the JSON key, unlike every other field in this file.
         */
        public boolean selected;
    }

    public static class MailToken {
        @SerializedName("TokenId")
        public int tokenId;

        @SerializedName("Name")
        public String name;

        @SerializedName("TokenName")
        public String tokenName;
    }

    // Responses

    public static class MailTemplateResponse {
        @SerializedName("Data")
        public MailSettings data; // Data Wrapper

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo; // Success Wrapper
    }
}
