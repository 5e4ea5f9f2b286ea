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
}
