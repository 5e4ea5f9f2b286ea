/*
 * Abstract fluent builder for ConnectionConfig: each setter returns a ConfigBuilder so calls can
 * be chained before build.
 */
package app.nearby.connection;

public abstract class ConfigBuilder {
   public abstract ConfigBuilder setAutoUpgrade(boolean var1);

   public abstract ConfigBuilder setLowPower(boolean var1);

   public abstract ConnectionConfig build();

   public abstract ConfigBuilder setPowerLevel(int var1);
}
