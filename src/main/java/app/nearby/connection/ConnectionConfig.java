package app.nearby.connection;

/** Defines configuration parameters for a connection. */
public abstract class ConnectionConfig {
  /** Returns the service id. */
  public abstract String getServiceId();

  /** Returns the strategy. */
  public abstract Strategy getStrategy();

  /** Returns whether auto-upgrade is enabled. */
  public abstract boolean isAutoUpgrade();

  /** Returns the power level. */
  public abstract int getPowerLevel();

  /** Returns whether low power is enabled. */
  public abstract boolean isLowPower();

  /** Returns the payload type. */
  public abstract ProspectWebLinksDataSource getPayloadType();

  /** Default connection config. */
  public static final ConnectionConfig DEFAULT;

  static {
    // DEFAULT is built once at class load; strategy and payload type are left to the builder.
    ConnectionConfigBuilder builder = new ConnectionConfigBuilder();
    builder.setServiceId("");
    builder.setAutoUpgrade(false);
    builder.setLowPower(false);
    builder.setPowerLevel(1);
    DEFAULT = builder.build();
  }
}
