/*
 * Snapshot of a throwable and its cause chain, where each link keeps the message, the class name
 * and a stack trace passed through the Filter. fromThrowable pushes causes from outermost to
 * innermost, then pops them innermost first. Each new link can then take the previous one as its
 * cause, and the returned link mirrors the outermost throwable. A null throwable yields null.
 */
package stacktrace;

import java.util.Stack;

import androidx.annotation.Nullable;

public class ExceptionChain {
	public final String message;
	public final String className;

	@Nullable
	public final ExceptionChain cause;
	public final StackTraceElement[] stackTrace;

	private ExceptionChain(String message, String className, StackTraceElement[] stackTrace,
			@Nullable ExceptionChain cause) {
		this.message = message;
		this.className = className;
		this.stackTrace = stackTrace;
		this.cause = cause;
	}

	public static ExceptionChain fromThrowable(Throwable throwable, Filter filter) {
		Stack<Throwable> causes = new Stack<Throwable>();
		while (throwable != null) {
			causes.push(throwable);
			throwable = throwable.getCause();
		}
		ExceptionChain root = null;
		while (!causes.isEmpty()) {
			Throwable t = causes.pop();
			root = new ExceptionChain(t.getLocalizedMessage(), t.getClass().getName(), filter.filter(t.getStackTrace()),
					root);

		}
		return root;
	}
}
