package app.nearby.connection;

/**
 * Base class of {@link IntArrays}.
 */
class IntsBase {}
