/*
 * Callback contract for reporting an ErrorInfo together with any target object.
 */
package app.errors;

public interface ErrorReporter {
    <T> void reportError(T vh, ErrorInfo error_info);
}
