/*
 * Declares an empty final class with no fields or methods.
 */
package profile.cards;

public final class Placeholder {
}
