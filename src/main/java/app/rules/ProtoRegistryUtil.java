/*
 * Static-only class whose registerExtensions adds nothing to the given registry.
 */
package app.rules;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoRegistryUtil {
 private ProtoRegistryUtil() {
 }

 public static void registerExtensions(
 ExtensionRegistryLite registry) {
 }
}
