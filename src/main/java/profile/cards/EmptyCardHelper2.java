/*
 * Declares a final class with no members, so it carries no state or behavior.
 */
package profile.cards;

public final class EmptyCardHelper2 {
}
