/*
 * Declares code and priority getters, plus NO_VALUE set to Integer.MIN_VALUE.
 */
package rd;

public interface Level {

    int NO_VALUE = Integer.MIN_VALUE;

    int getCode();

    int getPriority();
}
