/*
 * Enumerates period kinds with integer codes 0 through 13 and resolves a code back to its kind.
 */
package tortarex.model

enum class PeriodType(val code: Int) {
    SpringEvaluationPeriod(0),
    FallEvaluationPeriod(1),
    FBSWinterContactPeriod(2),
    FBSDeadPeriod(3),
    ContactItem(4),
    EvaluationItem(5),
    FCSWinterContactPeriod(6),
    FCSDeadPeriod(7),
    EvaluationPeriod(8),
    QuietPeriod(9),
    RecruitingPeriod(10),
    DeadPeriod(11),
    ContactPeriod(12),
    RecruitShutdown(13);

    companion object {
        // Unknown codes fall back to DeadPeriod
        fun fromCode(code: Int): PeriodType =
            PeriodType.values().find { it.code == code }
                ?: DeadPeriod
    }
}
