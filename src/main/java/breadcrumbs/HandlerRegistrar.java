package breadcrumbs;

import androidx.annotation.Nullable;

/** Accepts a log sink to register. */
public interface HandlerRegistrar {
  /**
   * Called with a sink that should receive log messages. An implementation may ignore it.
   */
  public void register(@Nullable LogSink sink);
}
