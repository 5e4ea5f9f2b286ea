package breadcrumbs;

import w.q0_2;

import crashlytics.g_2;

/** Registrar that does not register the sink. */
public class BreadcrumbRegistrar implements HandlerRegistrar {

  /** Only logs that the handler could not be registered. */
  @Override
  public void register(@q0_2 LogSink sink) {
    // The sink is dropped, so it never receives any messages.
    g_2.f()
        .b("Could not register handler for breadcrumbs events.");
  }
}
