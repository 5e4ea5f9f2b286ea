/*
 * Gson envelope for a recruiting status summary: StatusResponse wraps one StatusSummary under Data
 * with a SuccessInfo.
 */
package recruiting.models;

import jumpforward.foundation.network.data.BaseModels;

public class RecruitingStatus {

    public static class StatusResponse{
        @com.google.gson.annotations.SerializedName("Data")
        public StatusSummary data;
        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * Every field is a String, counts and DaysLeft included, so any arithmetic or comparison needs
     * parsing by the caller, and a missing key leaves null rather than 0.
     */
    public static class StatusSummary {
        @com.google.gson.annotations.SerializedName("ContactsLogged")
        public String contactsLogged;
        @com.google.gson.annotations.SerializedName("EvaluationsLogged")
        public String evaluationsLogged;
        @com.google.gson.annotations.SerializedName("RecruitingPeriod")
        public String recruitingPeriod;
        @com.google.gson.annotations.SerializedName("DaysLeft")
        public String daysLeft;
        @com.google.gson.annotations.SerializedName("MidYearTransferWarning")
        public String midYearTransferWarning;

    }

}
