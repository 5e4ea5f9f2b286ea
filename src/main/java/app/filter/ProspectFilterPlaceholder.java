/*
 * Empty final class that declares no members and has no behaviour.
 */
package app.filter;

public final class ProspectFilterPlaceholder {
}
