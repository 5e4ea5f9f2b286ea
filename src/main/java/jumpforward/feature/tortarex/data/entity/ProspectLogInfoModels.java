/*
 * Gson-mapped models for a prospect log info reply. Response wraps the payload under "Data" and a
 * BaseModels.SuccessInfo under "SuccessInfo", while ProspectLogInfoModel holds five string values
 * keyed by the JSON names in each @SerializedName. The outer class only groups the two nested
 * types.
 */
package jumpforward.feature.tortarex.data.entity;

import jumpforward.foundation.network.data.BaseModels;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ProspectLogInfoModels {
    
    public ProspectLogInfoModels() {
        super();
    }
    
    /**
     * Each value is held as a String whatever its JSON form; Gson reads a JSON number under these
     * keys into its text, so callers must parse numbers themselves.
     */
    public static final class ProspectLogInfoModel {
        @SerializedName(value = "ContactsLogged")
        @Nullable()
        private java.lang.String contactsLogged;
        @SerializedName(value = "DaysLeft")
        @Nullable()
        private java.lang.String daysLeft;
        @SerializedName(value = "EvaluationsLogged")
        @Nullable()
        private java.lang.String evaluationsLogged;
        @SerializedName(value = "MidYearTransferWarning")
        @Nullable()
        private java.lang.String midYearTransferWarning;
        @SerializedName(value = "RecruitingPeriod")
        @Nullable()
        private java.lang.String recruitingPeriod;
        
        /**
         * Gson can build the object through this no-argument constructor before filling the fields
         * by reflection.
         */
        public ProspectLogInfoModel() {
            super();
        }
        
        @Nullable()
        public final java.lang.String getContactsLogged() {
            return contactsLogged;
        }
        
        /**
         * Setters let the model be filled or changed after parsing and store values without
         * checks.
         */
        public final void setContactsLogged(@Nullable()
        java.lang.String contactsLogged) {
            this.contactsLogged = contactsLogged;
        }
        
        @Nullable()
        public final java.lang.String getDaysLeft() {
            return daysLeft;
        }
        
        public final void setDaysLeft(@Nullable()
        java.lang.String daysLeft) {
            this.daysLeft = daysLeft;
        }
        
        @Nullable()
        public final java.lang.String getEvaluationsLogged() {
            return evaluationsLogged;
        }
        
        public final void setEvaluationsLogged(@Nullable()
        java.lang.String evaluationsLogged) {
            this.evaluationsLogged = evaluationsLogged;
        }
        
        @Nullable()
        public final java.lang.String getMidYearTransferWarning() {
            return midYearTransferWarning;
        }
        
        public final void setMidYearTransferWarning(@Nullable()
        java.lang.String midYearTransferWarning) {
            this.midYearTransferWarning = midYearTransferWarning;
        }
        
        @Nullable()
        public final java.lang.String getRecruitingPeriod() {
            return recruitingPeriod;
        }
        
        public final void setRecruitingPeriod(@Nullable()
        java.lang.String recruitingPeriod) {
            this.recruitingPeriod = recruitingPeriod;
        }
    }
    
    public static final class Response {
        @SerializedName(value = "Data")
        @Nullable()
        private ProspectLogInfoModel data;
        @SerializedName(value = "SuccessInfo")
        @Nullable()
        private BaseModels.SuccessInfo successInfo;
        
        public Response() {
            super();
        }
        
        @Nullable()
        public final ProspectLogInfoModel getData() {
            return data;
        }
        
        public final void setData(@Nullable()
        ProspectLogInfoModel data) {
            this.data = data;
        }
        
        @Nullable()
        public final BaseModels.SuccessInfo getSuccessInfo() {
            return successInfo;
        }
        
        public final void setSuccessInfo(@Nullable()
        BaseModels.SuccessInfo successInfo) {
            this.successInfo = successInfo;
        }
    }
}
