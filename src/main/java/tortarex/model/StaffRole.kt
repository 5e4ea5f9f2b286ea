/*
 * Lists staff roles with display titles and ranks from 1 to 4.
 */
package tortarex.model

enum class StaffRole(val title: String, val rank: Int) {
    Coach("Coach", 1),
    GuidanceCounselor("Guidance counselor", 2),
    Principal("Principal", 3),
    AthleticDirector("Athletic director", 4);

    companion object {
        /**
         * fromRank(3) returns Principal, and any rank outside 1 to 4 returns null.
         */
        fun fromRank(rank: Int): StaffRole? =
            StaffRole.values().find { it.rank == rank }
    }
}
