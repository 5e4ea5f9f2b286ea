/*
 * Read-only view of a violation list, shared by the message and its builder.
 */
package app.violations;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ViolationsOrBuilder extends MessageLiteOrBuilder {
    Violations.Violation getViolations(int i);

    int getViolationsCount();

    List<Violations.Violation> getViolationsList();
}
