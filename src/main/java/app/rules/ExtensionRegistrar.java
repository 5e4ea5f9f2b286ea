/*
 * Holds a static registration hook whose body adds nothing to the passed registry.
 */
package app.rules;

import com.google.protobuf.f0_2;

public final class ExtensionRegistrar {

  private ExtensionRegistrar() {
  }

  public static void registerAllExtensions(
      f0_2 registry) {
  }
}
