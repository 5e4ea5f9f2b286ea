/*
 * Non-instantiable class with no members beyond a private constructor.
 */
package app.util2;

public final class StaticUtils {

    private StaticUtils(){
        // private
    }

}
