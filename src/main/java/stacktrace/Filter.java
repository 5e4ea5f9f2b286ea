package stacktrace;

/** Trims a stack trace, as ExceptionChain.fromThrowable applies it to each throwable of a chain. */
public interface Filter {

	StackTraceElement[] filter(StackTraceElement[] callPath);
}
