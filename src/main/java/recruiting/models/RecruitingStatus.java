package recruiting.models;

import jumpforward.foundation.network.data.BaseModels;

public class RecruitingStatus {

    public static class StatusResponse{
        @rk.c_2("Data")
        public StatusSummary data;
        @rk.c_2("SuccessInfo")
        public BaseModels.SuccessInfo successInfo;
    }

    /**
     * Counts and days left arrive as Strings, not ints. Any arithmetic or comparison needs parsing
     * by the caller, and that must handle null.
     */
    public static class StatusSummary {
        @rk.c_2("ContactsLogged")
        public String contactsLogged;
        @rk.c_2("EvaluationsLogged")
        public String evaluationsLogged;
        @rk.c_2("RecruitingPeriod")
        public String recruitingPeriod;
        @rk.c_2("DaysLeft")
        public String daysLeft;
        @rk.c_2("MidYearTransferWarning")
        public String midYearTransferWarning;

    }

}
