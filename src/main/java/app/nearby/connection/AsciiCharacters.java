/*
 * Tests whether a char lies in 'a'..'z' (97 is 'a'): 'm' gives true, 'M' gives false.
 */
package app.nearby.connection;

public final class AsciiCharacters {
   public static boolean isLowerAscii(char c) {
      boolean isLower;
      if (c >= 97 && c <= 'z') {
         isLower = true;
      } else {
         isLower = false;
      }

      return isLower;
   }
}
