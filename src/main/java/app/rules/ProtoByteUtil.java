/*
 * Uninstantiable holder; registerExtensions leaves the given registry unchanged.
 */
package app.rules;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoByteUtil {
 private ProtoByteUtil() {
 }

 public static void registerExtensions(
 ExtensionRegistryLite registry) {
 }
}
