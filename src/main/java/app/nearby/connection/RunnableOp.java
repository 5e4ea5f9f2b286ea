/*
 * Runs a local Runnable as a remote call without touching the service, then completes the source
 * with null; if run throws, the exception propagates and the source stays incomplete.
 */
package app.nearby.connection;

public final class RunnableOp implements remote.RemoteCall {
    public final Runnable runnable;

    public RunnableOp(final Runnable _runnable) {
        this.runnable = _runnable;
    }

    @Override
    public final void accept(final Object iNearbyService, final Object completionSource) {
        Runnable runnable = this.runnable;
        tasks.CompletionSource source = (tasks.CompletionSource) completionSource;
        runnable.run();
        source.complete(null);
    }
}
