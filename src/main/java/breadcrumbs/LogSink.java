package breadcrumbs;

import w.o0_2;

/** Sink for receiving log messages. */
public interface LogSink {
  /** Logs a message. */
  public void log(@o0_2 String message);
}
