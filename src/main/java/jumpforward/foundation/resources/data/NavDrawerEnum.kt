package jumpforward.foundation.resources.data

/**
 * Generation A's drawer entries, each opening one screen: the coach's, the compliance staff's and
 * the student-athlete's entries, and Settings for all.
 */
enum class NavDrawerEnum {
    Prospects,
    Schools,
    Clubs,
    StudentAthletes,
    CoachCalendar,
    RecruitingBoards,
    CoachMessages,
    CoachDordeTra_TicketInbox,
    CoachDordeTra_AssignTicket,
    EvaluationInbox,
    ComplianceRosters,
    ComplianceDepartments,
    ComplianceCalendar,
    ComplianceMessages,
    ComplianceDordeTra_TicketInbox,
    ComplianceDordeTra_AssignTicket,
    ComplianceDordeTra_EditTickets,
    ComplianceDordeTra_TicketWindows,
    ComplianceDordeTra_WelnoRio,
    SACalendar,
    SAForms,
    SAFenneVio,
    SADordeTra,
    SAClassSchedules,
    SAProfile,
    SAMessages,
    Settings;
}
