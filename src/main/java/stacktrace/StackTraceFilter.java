/*
 * Shortens stack traces by collapsing immediately repeated frame sequences, such as deep
 * recursion, keeping at most maxRepeats copies of each block. filter returns the shortened array
 * only when frames were removed, and otherwise returns the input itself.
 */
package stacktrace;

import java.util.HashMap;
import java.util.Map;

public class StackTraceFilter implements Filter {

	private final int maxRepeats;

	public StackTraceFilter() {
		this(1);
	}

	public StackTraceFilter(int maxRepeats) {
		this.maxRepeats = maxRepeats;
	}

	/**
	 * Checks whether frames [start, end) recur right after themselves at [end, end + length).
	 * Example: for A B A B with start 0 and end 2, it compares A with A and B with B, so it
	 * returns true.
	 */
	private static boolean isRepeatingSequence(StackTraceElement[] path, int start, int end) {
		int length = end - start;

		/* Is the sequence still repeating? Are there more elements? */
		if (end + length > path.length) {
			return false;
		}
		for (int i = 0; i < length; i++) {
			if (!path[start + i].equals(path[end + i])) {
				return false;
			}
		}
		return true;
	}

	/** Method to remove recursive entries from stack traces */
	private static StackTraceElement[] removeRepeats(StackTraceElement[] callPath, int maxRepeats) {
		// Map element's location to last known position in callPath[]
		Map<StackTraceElement, Integer> lastSeen = new HashMap<StackTraceElement, Integer>();

		// Output can never be longer than the input, so the input length is a safe upper bound.
		StackTraceElement path[] = new StackTraceElement[callPath.length];
		int repeats = 1, i = 0, pCount = 0;
		while (i < callPath.length) {
			StackTraceElement curElem = callPath[i];
			Integer finger = lastSeen.get(curElem);
			lastSeen.put(curElem, i);
			// finger is the last index of the same frame; a loop is recognized only when the whole
			// block since then repeats immediately.
			if (finger != null && isRepeatingSequence(callPath, finger, i)) {
				int recursionLen = i - finger;
				// Copies the repeat only while under the limit; otherwise the block is skipped.
				if (repeats < maxRepeats) {
					System.arraycopy(callPath, i, path, pCount, recursionLen);
					pCount += recursionLen;
					repeats++;
				}
				// Jumps past the block, minus one for the i++ below. Example with maxRepeats 1 and
				// A B A B C: at i = 2 the block A B is skipped, i becomes 4, and the output is A B
				// C.
				i += recursionLen - 1;
			} else {
				// No circular path found
				repeats = 1;
				path[pCount++] = callPath[i];
			}
			i++;
		}

		// Fit array to new size
		StackTraceElement newPath[] = new StackTraceElement[pCount];
		System.arraycopy(path, 0, newPath, 0, pCount);
		return newPath;
	}

	@Override
	public StackTraceElement[] filter(StackTraceElement[] callPath) {
		StackTraceElement[] newPath = removeRepeats(callPath, maxRepeats);
		if (newPath.length < callPath.length) {
			return newPath;
		} else {
			return callPath;
		}
	}
}
