package app.form

/**
 * The entries of the drawer menu, each opening one screen (a top entry with sub-entries opens its
 * first one): the coach's, the compliance staff's and the student-athlete's entries, and Settings
 * for all.
 */
enum class MenuItemType {
    Prospects,
    Schools,
    Clubs,
    StudentAthletes,
    CoachCalendar,
    RecruitingBoards,
    CoachMessages,
    CoachDordeTra,
    CoachDordeTra_TicketInbox,
    CoachDordeTra_AssignTicket,
    CoachRenreTia,
    CoachRenreTia_assign_to_me,
    CoachRenreTia_ongoing,
    CoachRenreTia_finished,
    CoachRenreTia_form_library,
    EvaluationInbox,
    EvaluationInbox_assign_to_me,
    EvaluationInbox_ongoing,
    EvaluationInbox_finished,
    ComplianceRosters,
    ComplianceProspect,
    ComplianceDepartments,
    ComplianceCalendar,
    ComplianceMessages,
    ComplianceDordeTra,
    ComplianceDordeTra_TicketInbox,
    ComplianceDordeTra_AssignTicket,
    ComplianceDordeTra_EditTickets,
    ComplianceDordeTra_TicketWindows,
    ComplianceDordeTra_WelnoRio,
    ComplianceRenreTia,
    ComplianceRenreTia_assign_to_me,
    ComplianceRenreTia_ongoing,
    ComplianceRenreTia_finished,
    ComplianceRenreTia_form_library,
    SACalendar,
    SAForms,
    SAFenneVio,
    SADordeTra,
    SAClassSchedules,
    SAProfile,
    SAMessages,
    Settings;

    /**
     * Where an entry added at run time goes in its menu: the Messages entries follow the
     * calendar (coach: after Prospects, Schools, Clubs, Student-Athletes and Calendar; compliance:
     * after Rosters, Prospects, Departments and Calendar; student-athlete: after Calendar). Only the
     * Messages entries are added at run time; the others are built in place and give -1.
     */
    val menuIndex: Int
        get() = when (this) {
            CoachMessages -> 5
            ComplianceMessages -> 4
            SAMessages -> 1
            else -> -1
        }
}
