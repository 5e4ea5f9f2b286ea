/*
 * Maps numeric role ids to their display names.
 */
package dordetra.transfer

/**
 * Ids 1 through 8192 are distinct powers of two, but 8193 to 8205 run consecutively, so ids above
 * 8192 cannot be combined as bit flags; get returns null for unknown ids.
 */
val roleNames = mapOf(
    1 to "Northwind Administrator",
    2 to "Compliance Office Admin",
    4 to "Compliance Office",
    8 to "Coach",
    16 to "Student-Athlete",
    32 to "Conference Admin",
    64 to "Prospect",
    128 to "Other",
    256 to "SuperUser",
    512 to "Comp Ticket Person",
    1024 to "Academic Services User",
    2048 to "Business Office",
    4096 to "Student Manager",
    8192 to "Athletics Administrator",
    8193 to "Faculty Athletic Representative",
    8194 to "Sports Medicine User",
    8195 to "Strength & Conditioning Coach",
    8196 to "Equipment User",
    8197 to "Facilities User",
    8198 to "Marketing User",
    8199 to "Biz Dev User",
    8200 to "Admissions Office",
    8201 to "Outside User",
    8202 to "Financial Aid",
    8203 to "Athletic Communications",
    8204 to "Registrar",
    8205 to "Elevation User"
)
