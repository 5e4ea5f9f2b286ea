/*
 * Gson data shapes for submitting a logged prospect call and reading the reply. SubmitCallModel
 * and SubmitInboundCallModel carry the same session key, sport id and data id, and each nests its
 * call details under the JSON key "CallInfo". CallDataModel records the number called, the
 * receiver and a violation flag, while InboundCallDataModel records the number the call came from.
 * Response pairs a background-check record with the success information.
 */
package jumpforward.feature.zentezo.communication.data;

import jumpforward.foundation.network.data.BaseModels;

import recruit.models.RecruitProfileModels;

import com.google.gson.annotations.SerializedName;

public class ProspectCallModels {

    public static class SubmitCallModel {
        @SerializedName("SessionHashKey")
        public String sessionHashKey;
        @SerializedName("SportID")
        public String sportId;
        @SerializedName("JFDataId")
        public int jfDataId;
        /**
         * Shares the JSON key "CallInfo" with the inbound shape. The two payloads differ only in
         * the keys inside it.
         */
        @SerializedName("CallInfo")
        public CallDataModel callData;
    }

    public static class SubmitInboundCallModel {
        @SerializedName("SessionHashKey")
        public String sessionHashKey;
        @SerializedName("SportID")
        public String sportId;
        @SerializedName("JFDataId")
        public int jfDataId;
        @SerializedName("CallInfo")
        public InboundCallDataModel inboundCallData;
    }

    public static class Response {
        @SerializedName("Data")
        public RecruitProfileModels.BackgroundCheck data;
        @SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    public static class CallDataModel {
        @SerializedName("CallNote")
        public String callNote;
        @SerializedName("CallTypeID")
        public int callTypeId;
        @SerializedName("Duration")
        public double duration;
        /**
         * Start and end times are sent as preformatted strings, so they must be formatted before
         * this model is filled.
         */
        @SerializedName("FormattedEndDateTime")
        public String formattedEndDateTime;
        @SerializedName("FormattedStartDateTime")
        public String formattedStartDateTime;
        @SerializedName("NumberCalled")
        public String numberCalled;
        @SerializedName("ReceiverID")
        public int receiverId;
        @SerializedName("ReceiverTypeID")
        public int receiverTypeId;
        /**
         * Serialized as "RID" although the Java field is recruitId. The inbound model uses the
         * same mapping.
         */
        @SerializedName("RID")
        public int recruitId;
        @SerializedName("ViolationFlag")
        public boolean violationFlag;
    }

    public static class InboundCallDataModel {
        @SerializedName("CallNote")
        public String callNote;
        @SerializedName("CallTypeID")
        public int callTypeId;
        @SerializedName("Duration")
        public double duration;
        @SerializedName("FormattedEndDateTime")
        public String formattedEndDateTime;
        @SerializedName("FormattedStartDateTime")
        public String formattedStartDateTime;
        @SerializedName("FromNumber")
        public String fromNumber;
        @SerializedName("RID")
        public int recruitId;
    }

}
