/*
 * Lists the tabs of the profile screen as fixed enum constants.
 */
package jumpforward.feature.tortarex.ui.profile

enum class TabPages {
    INFORMATION,
    NOTES,
    RB_AUDIT,
    PROFILE_HISTORY,
    SKILL_EVAL,
    LOG
}
