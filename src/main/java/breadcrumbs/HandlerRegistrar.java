package breadcrumbs;

import w.q0_2;

/** Accepts a log sink to register. */
public interface HandlerRegistrar {
  /**
   * Called with a sink that should receive log messages. An implementation may ignore it.
   */
  public void register(@q0_2 LogSink sink);
}
