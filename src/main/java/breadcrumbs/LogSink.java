package breadcrumbs;

import androidx.annotation.NonNull;

/** Sink for receiving log messages. */
public interface LogSink {
  /** Logs a message. */
  public void log(@NonNull String message);
}
