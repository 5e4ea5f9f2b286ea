package recruiting.models;

import java.util.List;

import jumpforward.foundation.network.data.BaseModels;

public class SchoolModels {

    public static class SchoolRequest {
        @rk.c_2("SessionHashKey")
        public String sessionHashKey;

        @rk.c_2("SportID")
        public int sportId;

        @rk.c_2("SchoolID")
        public int schoolId;

        @rk.c_2("HC")
        public BaseModels.CoachInfo headCoachInfo;
    }

    public static class SchoolResponse {
        @rk.c_2("Data")
        public SchoolInfo data;

        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }
    
    /**
     * This mirrors ClubInfo in shape, but the keys are HSID, HSMP and HSRC instead of CLID, CLMP
     * and CLAL. "HC" and "AC" are shared with it.
     */
    public static class SchoolInfo {
        @rk.c_2("HSID")
        public int schoolId;
        
        @rk.c_2("HC")
        public BaseModels.CoachInfo headCoachInfo;
        
        @rk.c_2("AC")
        public List<BaseModels.CoachInfo> assistantCoaches;
        
        @rk.c_2("HSMP")
        public String schoolMessage;
        
        @rk.c_2("HSRC")
        public String schoolRecruitingCode;

    }
}
