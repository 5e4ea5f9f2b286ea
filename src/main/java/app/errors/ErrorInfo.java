/*
 * Holds a numeric error code and a message in public mutable fields.
 */
package app.errors;

public class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int error, String msg) {
        this.code = error;
        this.message = msg;
    }
}
