/*
 * A fixed list pairing numeric relation ids with display labels.
 */
package app.relation

/**
 * Entries are not in numeric order: id 18 sits at index 3, so look entries up by the pair's first
 * value, not by position.
 */
val relationTypes = listOf(
  1 to "Friend",
  2 to "Mother",
  3 to "Father",
  18 to "Stepmother",
  19 to "Stepfather",
  4 to "Brother",
  5 to "Sister",
  22 to "Stepbrother",
  23 to "Stepsister",
  29 to "Half-Brother",
  30 to "Half-Sister",
  12 to "Grandfather",
  13 to "Grandmother",
  6 to "Uncle",
  7 to "Aunt",
  15 to "Cousin",
  16 to "Spouse",
  17 to "Child",
  20 to "Niece",
  21 to "Nephew",
  24 to "Boyfriend",
  25 to "Girlfriend",
  26 to "Coach",
  27 to "Neighbor",
  8 to "Mother-in-Law",
  9 to "Father-in-Law",
  10 to "Sister-in-Law",
  11 to "Brother-in-Law",
  14 to "Legal Guardian",
  28 to "Self"
)
