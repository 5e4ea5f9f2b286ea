package rd;

import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;

import ec.Preconditions;

import w.NonNull;
import w.Nullable2;

/**
 * Optional configuration parameters for subscribing to messages.
 */
public final class SubscribeOptions {

    /**
     * Default subscription behavior. Equivalent to using {@code new SubscribeOptionsBuilder().build()}.
     */
    @NonNull
    public static final SubscribeOptions DEFAULT = new SubscribeOptionsBuilder().build();

    /**
     * A callback for receiving notifications about subscription events; may be null.
     */
    @Nullable2
    private final SubscribeCallback callback;

    /**
     * The builder gives this the default Strategy.f0 unless setStrategy was called.
     */
    private final Strategy strategy;

    /**
     * The filter of the messages being detected.
     */
    private final MessageFilter filter;

    /**
     * Always false.
     */
    public final boolean exclusive;

    /**
     * Always 0.
     */
    public final int mode;

    /**
     * The exclusive and mode arguments are not stored; the fields always become false and 0.
     */
    SubscribeOptions(
            Strategy strategy,
            MessageFilter filter,
            SubscribeCallback callback,
            boolean exclusive,
            int mode) {
        this.strategy = strategy;
        this.filter = filter;
        this.callback = callback;
        this.exclusive = false;
        this.mode = 0;
    }

    /**
     * Gets the SubscribeCallback attached to this SubscribeOptions, or null if no callback is
     * specified.
     */
    @Nullable2
    public SubscribeCallback getCallback() {
        return callback;
    }

    /**
     * Gets the MessageFilter attached to this SubscribeOptions.
     */
    @NonNull
    public MessageFilter getFilter() {
        return filter;
    }

    /**
     * Gets the Strategy attached to this SubscribeOptions.
     */
    @NonNull
    public Strategy getStrategy() {
        return this.strategy;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows only strategy and filter; callback, exclusive and mode are left out.
        return "SubscribeOptions{"
                + "strategy=" + this.strategy
                + ", filter=" + this.filter
                + "}";
    }

    /**
     * Builder for {@link SubscribeOptions}.
     */
    public static class SubscribeOptionsBuilder {
        @Nullable2
        private SubscribeCallback callback;

        private Strategy strategy;

        private MessageFilter filter;

        public SubscribeOptionsBuilder() {
            this.strategy = Strategy.f0;
            // Defaults are Strategy.f0 and MessageFilter.x, and the callback stays null until set.
            this.filter = MessageFilter.x;
        }

        /**
         * Instantiate and return a {@code SubscribeOptions} object.
         */
        @NonNull
        public SubscribeOptions build() {
            // The constructor sets false and 0 whatever is passed here.
            return new SubscribeOptions(this.strategy, this.filter, this.callback, false, 0);
        }

        /**
         * Sets the {@link SubscribeCallback} to be notified about subscription events.
         */
        @NonNull
        public SubscribeOptionsBuilder setCallback(@NonNull SubscribeCallback callback) {
            this.callback = Preconditions.r(callback);
            return this;
        }

        /**
         * Sets the {@link MessageFilter} to select which messages will be detected.
         */
        @NonNull
        public SubscribeOptionsBuilder setFilter(@NonNull MessageFilter filter) {
            this.filter = filter;
            return this;
        }

        @NonNull
        public SubscribeOptions.SubscribeOptionsBuilder setStrategy(@NonNull Strategy paramStrategy) {
            this.strategy = paramStrategy;
            return this;
        }
    }

}
