package app.nearby.connection;

/**
 * Marker interface.
 */
@ec.s_2
public interface NoOpMarker {
}
