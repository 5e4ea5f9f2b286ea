/*
 * Holds two private, non-null string constants whose values are parameter key names.
 */
package app.forms;

import org.jetbrains.annotations.NotNull;

public final class ParamKeys {
   @NotNull
   private static final String PARAM_ONE = "param1";
   @NotNull
   private static final String PARAM_TWO = "param2";
}
