/*
 * Gson shapes for loading club details: ClubRequest sends the session key, the sport and club ids
 * and a head coach entry, and ClubResponse returns a ClubInfo under Data with the call's
 * SuccessInfo. Each field is bound to its short JSON key through SerializedName, so a Java field
 * can be renamed without changing the JSON, while editing a key string changes what is read or
 * sent.
 */
package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class ClubModels {

    public static class ClubRequest {
        @com.google.gson.annotations.SerializedName("SessionHashKey")
        public String sessionHashKey;

        @com.google.gson.annotations.SerializedName("SportID")
        public int sportId;

        @com.google.gson.annotations.SerializedName("ClubID")
        public int clubId;

        @com.google.gson.annotations.SerializedName("HC")
        public BaseModels.CoachInfo headCoachInfo;
    }

    public static class ClubResponse {
        @com.google.gson.annotations.SerializedName("Data")
        public ClubInfo data;

        @com.google.gson.annotations.SerializedName("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    public static class ClubInfo {
        /**
         * The response reads the club id from CLID, while the request sends it as ClubID.
         */
        @com.google.gson.annotations.SerializedName("CLID")
        public int clubId;

        @com.google.gson.annotations.SerializedName("HC")
        public BaseModels.CoachInfo headCoachInfo;

        /**
         * Gson leaves this null when the AC key is missing, so check it before iterating.
         */
        @com.google.gson.annotations.SerializedName("AC")
        public List<BaseModels.CoachInfo> assistantCoaches;

        @com.google.gson.annotations.SerializedName("CLMP")
        public String clubMotto;

        @com.google.gson.annotations.SerializedName("CLAL")
        public String clubAlias;

    }
}
