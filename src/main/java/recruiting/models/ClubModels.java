package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

/**
 * The head coach travels under the same "HC" key and CoachInfo type in both ClubRequest and
 * ClubInfo. Unset int ids go out as 0.
 */
public class ClubModels {

    public static class ClubRequest {
        @rk.c_2("SessionHashKey")
        public String sessionHashKey;

        @rk.c_2("SportID")
        public int sportId;

        @rk.c_2("ClubID")
        public int clubId;

        @rk.c_2("HC")
        public BaseModels.CoachInfo headCoachInfo;
    }

    public static class ClubResponse {
        @rk.c_2("Data")
        public ClubInfo data;

        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    public static class ClubInfo {
        @rk.c_2("CLID")
        public int clubId;

        @rk.c_2("HC")
        public BaseModels.CoachInfo headCoachInfo;

        @rk.c_2("AC")
        public List<BaseModels.CoachInfo> assistantCoaches;

        @rk.c_2("CLMP")
        public String clubMotto;

        @rk.c_2("CLAL")
        public String clubAlias;

    }
}
