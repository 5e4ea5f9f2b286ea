package util;

/**
 * Final with a private constructor, so it is never instantiated or subclassed.
 */
public final class Utils {
	private Utils() {} // Hide this
}
