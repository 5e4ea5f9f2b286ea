/*
 * Cannot be instantiated; registerExtensions leaves the passed registry as it was.
 */
package app.rules;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoSetupUtil {
 private ProtoSetupUtil() {
 }

 public static void registerExtensions(
 ExtensionRegistryLite registry) {
 }
}
