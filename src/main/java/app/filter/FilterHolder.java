/*
 * Declares an empty final class with no members.
 */
package app.filter;

public final class FilterHolder {}
