/*
 * Gson classes for a compose-mail reply, where Response wraps one MailUserComposeDataModel next to
 * a SuccessInfo block. The data model holds the sender fields, the account and user IDs, the
 * chosen template ID and lists of templates and tokens. Each template and token is bound from its
 * own JSON object.
 */
package jumpforward.feature.zentezo.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels.SuccessInfoModel;

public class MailUserComposeModels {

  public static class Response {
    @SerializedName("Data")
    public MailUserComposeDataModel data;
    @SerializedName("SuccessInfo")
    public SuccessInfoModel successInfo;
  }

  public static class TokenModel {
    @SerializedName("Name")
    public String name;
    @SerializedName("TokenId")
    public int tokenId;
    @SerializedName("TokenName")
    public String tokenName;
  }

  public static class TemplateModel {
    @SerializedName("Description")
    public String description;
    @SerializedName("Name")
    public String name;
    /**
     * Has no annotation, so Gson matches it by the Java name selected; renaming the field changes
     * its JSON key, and it stays false when the key is absent.
     */
    public boolean selected;
    @SerializedName("TemplateId")
    public int templateId;
    @SerializedName("ThumbnailUri")
    public String thumbnailUri;
  }

  public static class MailUserComposeDataModel {
    @SerializedName("DMARCDomains")
    public List<String> DMARCDomains;
    @SerializedName("AccountID")
    public int accountId;
    @SerializedName("FromDisplayName")
    public String fromDisplayName;
    @SerializedName("FromEmail")
    public String fromEmail;
    /**
     * A long, while the other IDs here are int, so it can hold values beyond the int range.
     */
    @SerializedName("MailUserID")
    public long mailUserId;
    @SerializedName("ReplyToEmail")
    public String replyToEmail;
    @SerializedName("TemplateID")
    public int templateId;
    @SerializedName("Templates")
    public List<TemplateModel> templates;
    @SerializedName("Tokens")
    public List<TokenModel> tokens;
  }
}
