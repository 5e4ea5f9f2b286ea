/*
 * Collects a mode and a quality through chained setters that each return this builder. build hands
 * both, plus a null data source, to Strategy2, which keeps only the mode; unset fields stay 0.
 */
package app.nearby;

public final class StrategyBuilder {
    private int mode;
    private int quality;

    public final StrategyBuilder setQuality(int quality) {
            this.quality = quality;
            return StrategyBuilder.this;
    }

    public final StrategyBuilder setMode(int mode) {
            this.mode = mode;
            return StrategyBuilder.this;
    }

    public final Strategy2 build() {
        return new Strategy2(mode, quality, null);
    }
}
