/*
 * Gson shapes for school details, laid out like the club models: SchoolRequest sends the session
 * key, the sport and school ids and a head coach entry, and SchoolResponse returns a SchoolInfo
 * under Data with a SuccessInfo.
 */
package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class SchoolModels {

    public static class SchoolRequest {
        @com.google.gson.annotations.SerializedName("SessionHashKey")
        public String sessionHashKey;

        @com.google.gson.annotations.SerializedName("SportID")
        public int sportId;

        @com.google.gson.annotations.SerializedName("SchoolID")
        public int schoolId;

        @com.google.gson.annotations.SerializedName("HC")
        public BaseModels.CoachInfo headCoachInfo;
    }

    public static class SchoolResponse {
        @com.google.gson.annotations.SerializedName("Data")
        public SchoolInfo data;

        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }
    
    public static class SchoolInfo {
        /**
         * The id comes back under HSID, though the request sends it as SchoolID.
         */
        @com.google.gson.annotations.SerializedName("HSID")
        public int schoolId;
        
        @com.google.gson.annotations.SerializedName("HC")
        public BaseModels.CoachInfo headCoachInfo;
        
        /**
         * Assistant coaches use the same CoachInfo type as the head coach; the list is null when
         * AC is absent.
         */
        @com.google.gson.annotations.SerializedName("AC")
        public List<BaseModels.CoachInfo> assistantCoaches;
        
        @com.google.gson.annotations.SerializedName("HSMP")
        public String schoolMessage;
        
        @com.google.gson.annotations.SerializedName("HSRC")
        public String schoolRecruitingCode;

    }
}
