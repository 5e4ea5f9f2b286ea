package rd;

import com.google.android.gms.nearby.messages.Strategy;

import ec.Preconditions;

import w.NonNull;
import w.Nullable2;

/**
 * Optional configuration parameters for publishing messages.
 */
public final class PublishOptions {

    /**
     * Default publication behavior. Equivalent to using {@code new PublishOptionsBuilder().build()}.
     */
    @NonNull
    public static final PublishOptions DEFAULT = new PublishOptionsBuilder().build();

    /**
     * A callback for publication events; may be null.
     */
    @Nullable2
    private final PublishCallback callback;

    /**
     * The builder gives this the default Strategy.f0 unless setStrategy was called.
     */
    private final Strategy strategy;

    /**
     * Package-private, so instances come only from the builder or DEFAULT.
     */
    PublishOptions(Strategy strategy, PublishCallback callback) {
        this.strategy = strategy;
        this.callback = callback;
    }

    /**
     * Gets the PublishCallback attached to this PublishOptions.
     */
    @Nullable2
    public PublishCallback getCallback() {
        return this.callback;
    }

    /**
     * Gets the strategy attached to this PublishOptions.
     */
    @NonNull
    public Strategy getStrategy() {
        return this.strategy;
    }

    /**
     * Builder for {@link PublishOptions}.
     */
    public static class PublishOptionsBuilder {
        @Nullable2
        private PublishCallback callback;

        private Strategy strategy;

        public PublishOptionsBuilder() {
            // Strategy starts as Strategy.f0, and the callback stays null unless set.
            this.strategy = Strategy.f0;
        }

        /**
         * Instantiate and return an {@code PublishOptions} object.
         */
        @NonNull
        public PublishOptions build() {
            // Takes the builder's current values, so one builder can produce several instances.
            // Setter calls made after build do not change an instance that was already built.
            return new PublishOptions(this.strategy, this.callback);
        }

        /**
         * Sets the {@link PublishCallback} to be notified about publication events.
         */
        @NonNull
        public PublishOptionsBuilder setCallback(@NonNull PublishCallback callback) {
            this.callback = Preconditions.r(callback);
            return this;
        }

        @NonNull
        public PublishOptions.PublishOptionsBuilder setStrategy(@NonNull Strategy strategy) {
            this.strategy = Preconditions.r(strategy);
            return this;
        }
    }

}
