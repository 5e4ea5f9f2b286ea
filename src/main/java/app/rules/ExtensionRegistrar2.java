/*
 * Provides a static hook for registering protobuf extensions, whose body registers nothing.
 */
package app.rules;

public final class ExtensionRegistrar2 {
  /**
   * Private constructor keeps this static-only class from being instantiated.
   */
  private ExtensionRegistrar2() {
  }

  public static void registerExtensions(com.google.protobuf.ExtensionRegistryLite
      extensionRegistry) {
  }

}
