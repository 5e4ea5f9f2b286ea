package app.securitylog;

import org.jetbrains.annotations.NotNull;

// SecurityOperation: Operations written to the security log

// Fields:
//  value: Enumeration value as string

// Dependencies:
//  None

public enum SecurityOperation {
    /**
     * Each constant carries a lower-case string form, returned by getValue.
     */
    Accept("accept"),
    Create("create"),
    Retrieve("retrieve"),
    Encrypt("encrypt"),
    Validate("validate"),
    Use("use");

    @NotNull
    private final String value;

    private SecurityOperation(String value) {
        this.value = value;
    }

    /**
     * Use this rather than name() when the lower-case form is needed.
     */
    @NotNull
    public final String getValue() {
        return this.value;
    }
}
