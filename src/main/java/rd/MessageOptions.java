/*
 * Holds an immutable options value built through MessageOptionsBuilder, which supplies only the
 * priority. The constructor fixes enabled to false and leaves packageName, namespace and version
 * null, so built instances differ only in priority. equals compares namespace, packageName,
 * version and priority through HashUtil. hashCode also mixes in enabled, which is constant.
 */
package rd;

import ec.HashUtil;

import w.NonNull;
import w.Nullable2;

public class MessageOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {

    @NonNull
    public final String packageName;

    @Nullable2
    public final String namespace = null;

    @NonNull
    public final String version;

    public final int priority;

    public final boolean enabled;

    MessageOptions(MessageOptionsBuilder builder) {
        this.enabled = false;
        // Reads the builder's priority through the static accessor, giving -1 when setPriority was
        // never called.
        this.priority = builder.getPriority(builder);
        this.packageName = null;
        this.version = null;
    }

    @Override
    public final boolean equals(@Nullable2 Object other) {
        // Check for equivalent references
        if (other == this) {
            return true;
        }

        // Check if other object is a MessageOptions
        if (!(other instanceof MessageOptions)) {
            return false;
        }

        MessageOptions options = (MessageOptions) other;
        return HashUtil.equal(this.namespace, options.namespace) &&
                HashUtil.equal(this.packageName, options.packageName) &&
                HashUtil.equal(this.version, options.version) && this.priority == options.priority;
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(this.namespace, this.enabled, this.packageName, this.version, this.priority);
    }

    public static class MessageOptionsBuilder {
        private int priority = -1;

        static int getPriority(MessageOptionsBuilder builder) {
            return builder.priority;
        }

        @NonNull
        public MessageOptions.MessageOptionsBuilder setPriority(int clientPriority) {
            // Stores any int without a range check and returns the builder for chaining.
            this.priority = clientPriority;
            return this;
        }

        @NonNull
        public MessageOptions build() {
            return new MessageOptions(this);
        }
    }
}
