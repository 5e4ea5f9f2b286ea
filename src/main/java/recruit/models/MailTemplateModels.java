package recruit.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import jumpforward.foundation.network.data.BaseModels;

public class MailTemplateModels {

    public static class MailSettings {
        /**
         * MailUserID is a long while AccountID and TemplateID are ints; a JSON number beyond int
         * range fails to parse in those two.
         */
        @SerializedName("MailUserID")
        public long a;

        @SerializedName("AccountID")
        public int b;

        @SerializedName("TemplateID")
        public int c;

        @SerializedName("FromEmail")
        public String d;

        @SerializedName("FromDisplayName")
        public String e;

        @SerializedName("ReplyToEmail")
        public String f;

        @SerializedName("Templates")
        public List<MailTemplate> g;

        @SerializedName("Tokens")
        public List<MailToken> h;

        @SerializedName("DMARCDomains")
        public List<String> i;
    }

    public static class MailTemplate {
        @SerializedName("TemplateId")
        public int a;

        @SerializedName("Name")
        public String b;

        @SerializedName("Description")
        public String c;

        @SerializedName("ThumbnailUri")
        public String d;

        /**
         * This field has no SerializedName, so Gson reads and writes it under the key "e";
         * renaming it changes the JSON key, unlike every other field in this file.
         */
        public boolean e;
    }

    public static class MailToken {
        @SerializedName("TokenId")
        public int a;

        @SerializedName("Name")
        public String b;

        @SerializedName("TokenName")
        public String c;
    }

    // Responses

    public static class MailTemplateResponse {
        @SerializedName("Data")
        public MailSettings data; // Data Wrapper

        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo; // Success Wrapper
    }
}
